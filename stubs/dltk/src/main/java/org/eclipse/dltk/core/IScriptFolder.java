/*
 * Stand-in for DLTK core (org.eclipse.dltk.core), compile only: a script folder, the type
 * PathAdapterFactory probes for by name.
 */
package org.eclipse.dltk.core;

public interface IScriptFolder extends IModelElement {
}
