/*
 * Stand-in for DLTK core (org.eclipse.dltk.core), compile only: a project fragment, the type
 * PathAdapterFactory probes for by name.
 */
package org.eclipse.dltk.core;

public interface IProjectFragment extends IModelElement {
}
