/*
 * Checked exception base for plugin errors, carrying only a message.
 */
package com.renmetec.cxviewer.v2.exceptions;

public class PluginException extends Exception{

	public PluginException(String message){
		super(message);
	}
}
