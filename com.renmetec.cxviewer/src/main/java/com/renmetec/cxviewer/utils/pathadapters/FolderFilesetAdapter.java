/*
 * Lists the direct members of every selected container and splits them into files and subfolders.
 * The files go to a FileFilesetAdapter; all subfolders from all containers go together to one
 * nested adapter, which repeats this one level deeper. For a project holding README and
 * src/A.java, the first pass gets README and the folder src, and the nested pass gets A.java.
 */
package com.renmetec.cxviewer.utils.pathadapters;

import com.renmetec.cxviewer.CxLogger;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * This recursively collects every file under the selected folders (or a project, taken as its
 * top folder), descending through nested FolderFilesetAdapter instances.
 */
public class FolderFilesetAdapter implements IFilesetAdapter {

	private IContainer[] adaptible;
	
	@Override
	public void setAdaptible(Object[] adaptible) {
		this.adaptible = new IContainer[adaptible.length];
		for (int i = 0; i < adaptible.length; i++) {
			this.adaptible[i] = (IContainer) adaptible[i];
		}
	}

	@Override
	public Set<File> collectFilePaths() {
		Set<File> result = new HashSet<File>();
		List<IFile> files = new LinkedList<IFile>();
		List<IFolder> folders = new LinkedList<IFolder>();
		
		// A CoreException on one container is logged and the remaining containers are still read.
		for (IContainer folder : adaptible) {
			try {
				for (IResource member : folder.members()) {
					if (member instanceof IFile) {
						files.add((IFile) member);
					} else if (member instanceof IFolder) {
						folders.add((IFolder) member);
					}
				}
			} catch (CoreException e) {
				CxLogger.getLogger().error("Error collecting folder contents", e);
			}
		}
		
		// With no subfolders left, the recursion stops here.
		if (!folders.isEmpty()) 
		{
			FolderFilesetAdapter folderAdapter = new FolderFilesetAdapter();
			folderAdapter.setAdaptible(folders.toArray(new IFolder[folders.size()]));
			result.addAll(folderAdapter.collectFilePaths());
		}
		if (!files.isEmpty())
		{
			FileFilesetAdapter fileAdapter = new FileFilesetAdapter();
			fileAdapter.setAdaptible(files.toArray(new IFile[files.size()]));
			result.addAll(fileAdapter.collectFilePaths());
		}
		
		return result;
	}

	@Override
	public IProject extractProject() {
		if (adaptible != null && adaptible.length != 0) {
			return adaptible[0].getProject();
		}
		return null;
	}

}
