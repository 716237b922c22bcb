package com.renmetec.cxviewer.v2.commands;

/**
 * Provide the actual implementation for the command pattern
 *
 * 
 */
public interface Command {

  /**
   * Handle the final execution of the command
   */
  public void execute();
}
