package com.renmetec.cxviewer.utils.pathadapters;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IPackageFragmentRoot;

/**
 * Only the first selected source root is used. Any others are ignored.
 */
public class JavaSrcRootAdapter extends JDTPathAdapter<IPackageFragmentRoot> {

	@Override
	public Set<File> collectFilePaths() {
		Set<File> result = new HashSet<File>();
		// With an empty selection this throws ArrayIndexOutOfBoundsException.
		IPackageFragmentRoot root = getAdaptable(0);
		
		IResource srcBacking = root.getResource();
		// A folder-backed root is expanded into all the files it contains through the factory's
		// folder adapter.
		if (srcBacking instanceof IFolder) {
			PathAdapterFactory factory = PathAdapterFactory.getInstance();
			IFilesetAdapter adapt = factory.getPathAdapter(srcBacking);
			adapt.setAdaptible(new IFolder[] {(IFolder) srcBacking});
			return adapt.collectFilePaths();
		}
		
		// A root whose source folder is the project itself gives the project's files and folders.
		if (srcBacking instanceof IContainer) {
			IFilesetAdapter adapt = new FolderFilesetAdapter();
			adapt.setAdaptible(new IContainer[] {(IContainer) srcBacking});
			return adapt.collectFilePaths();
		}
		
		// Otherwise only the root's path is returned, for example an archive.
		result.add(getAdaptable(0).getPath().toFile());
		return result;
	}

}
