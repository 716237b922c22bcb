package com.renmetec.cxviewer.utils.pathadapters;

import java.io.File;
import java.util.Set;

import org.eclipse.core.resources.IProject;

/**
 * Turns selected workspace elements into local files; each implementation reads what setAdaptible
 * stored.
 */
public interface IFilesetAdapter {

	void setAdaptible(Object[] adaptible);
	
	Set<File> collectFilePaths();
	
	IProject extractProject();

}
