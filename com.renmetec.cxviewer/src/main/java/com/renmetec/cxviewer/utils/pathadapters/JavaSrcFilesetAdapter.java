/*
 * Maps each selected compilation unit to the local file of its resource; the set merges
 * duplicates.
 */
package com.renmetec.cxviewer.utils.pathadapters;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.jdt.core.ICompilationUnit;

public class JavaSrcFilesetAdapter extends JDTPathAdapter<ICompilationUnit> {

	@Override
	public Set<File> collectFilePaths() {
		Set<File> result = new HashSet<File>();

		for (int i = 0; i < getAdaptableCount(); i++) {
			ICompilationUnit srcFile = getAdaptable(i);
			result.add(srcFile.getResource().getLocation().toFile());
		}
		return result;
	}

}
