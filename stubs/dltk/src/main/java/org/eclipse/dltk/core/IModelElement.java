/*
 * Stand-in for DLTK core (org.eclipse.dltk.core), compile only: the script model element the
 * plug-in's RubyPathAdapter walks. At run time the installed DLTK provides it; the plug-in only
 * uses it where PathAdapterFactory found DLTK. The constants have DLTK's published values, as
 * javac copies them into the callers.
 */
package org.eclipse.dltk.core;

import org.eclipse.core.resources.IResource;

public interface IModelElement {

	int PROJECT_FRAGMENT = 3;

	int SCRIPT_FOLDER = 4;

	int SOURCE_MODULE = 5;

	int getElementType();

	IResource getResource();
}
