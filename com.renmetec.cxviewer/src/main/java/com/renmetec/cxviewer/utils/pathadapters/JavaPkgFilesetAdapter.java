/*
 * Gathers the compilation unit files of the selected packages by handing each package's units to a
 * JavaSrcFilesetAdapter.
 */
package com.renmetec.cxviewer.utils.pathadapters;

import com.renmetec.cxviewer.CxLogger;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;

public class JavaPkgFilesetAdapter extends JDTPathAdapter<IPackageFragment> {

	@Override
	public Set<File> collectFilePaths() {
		Set<File> result = new HashSet<File>();
		// Reusing one extractor works because setAdaptible replaces its elements and each call
		// returns a new set.
		JavaSrcFilesetAdapter srcExtractor = new JavaSrcFilesetAdapter();
		
		for (int i = 0; i < getAdaptableCount(); i++) {
			IPackageFragment packg = getAdaptable(i);
			try {
				// If the package fragment is part of a source root, collect its contents.
				if (packg.getKind() == IPackageFragmentRoot.K_SOURCE) {
					srcExtractor.setAdaptible(packg.getCompilationUnits());
					result.addAll(srcExtractor.collectFilePaths());
				}
			} catch (JavaModelException e) {
				CxLogger.getLogger().error("Error collecting package contents", e);
			}
		}
		
		return result;
	}

}
