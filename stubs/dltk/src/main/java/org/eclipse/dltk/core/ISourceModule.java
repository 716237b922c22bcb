/*
 * Stand-in for DLTK core (org.eclipse.dltk.core), compile only: a script source file.
 */
package org.eclipse.dltk.core;

public interface ISourceModule extends IModelElement {
}
