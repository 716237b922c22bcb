/*
 * Maps the selected workspace files to their local files and reports the project of the first one.
 */
package com.renmetec.cxviewer.utils.pathadapters;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class FileFilesetAdapter implements IFilesetAdapter {

	private IFile[] adaptible;
	
	@Override
	public void setAdaptible(Object[] adaptible) {
		this.adaptible = new IFile[adaptible.length];
		for (int i = 0; i < adaptible.length; i++) {
			this.adaptible[i] = (IFile) adaptible[i];
		}
	}

	@Override
	public Set<File> collectFilePaths() {
		// A TreeSet orders the files by path and merges duplicates, for example the same file
		// selected twice.
		Set<File> result = new TreeSet<File>();
		for (IFile file : adaptible) {
			result.add(file.getLocation().toFile());
		}
		return result;
	}

	@Override
	public IProject extractProject() {
		if (adaptible == null || adaptible.length == 0) {
			return null;
		}
		return adaptible[0].getProject();
	}

}
