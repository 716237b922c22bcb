package com.renmetec.cxviewer.utils.pathadapters;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.dltk.core.IModelElement;
import org.eclipse.dltk.core.ISourceModule;

/**
 * Path adapter for script model elements (folders, project fragments and
 * source modules) of the Eclipse DLTK based Ruby plugin.
 * 
 */
public class RubyPathAdapter implements IFilesetAdapter {

	private IModelElement[] adaptible;
	/**
	 * Results accumulate across calls to collectFilePaths, and duplicates collapse because this is
	 * a set.
	 */
	private Set<File> result = new HashSet<File>();

	/**
	 * Set the Ruby source code adaptible
	 * 
	 * @param adaptible
	 *            Array of the adaptible objects
	 */
	public void setAdaptible(Object[] adaptible) {
		// Every element must be an IModelElement, otherwise the cast throws ClassCastException; a
		// null array throws NullPointerException.
		this.adaptible = new IModelElement[adaptible.length];
		for (int i = 0; i < adaptible.length; i++) {
			this.adaptible[i] = (IModelElement) adaptible[i];
		}
	}

	/**
	 * Collect Ruby source files as requested by adaptible
	 * 
	 * @return Set of Ruby source files
	 */
	public Set<File> collectFilePaths() {
		for (IModelElement element : adaptible) {
			collectContent(element);
		}
		return result;
	}

	/**
	 * Elements other than folders, project fragments and source modules are ignored.
	 */
	private void collectContent(IModelElement element) {
		if (element.getElementType() != IModelElement.SCRIPT_FOLDER
				&& element.getElementType() != IModelElement.PROJECT_FRAGMENT) {
			if (element.getElementType() == IModelElement.SOURCE_MODULE) {
				ISourceModule srcFile = (ISourceModule) element;
				IResource resource = srcFile.getResource();
				// A source module without a resource or location will throw here; only the folder
				// branch checks for null.
				result.add(resource.getLocation().toFile());
			}
		} else {
			IResource resource = element.getResource();
			if (resource instanceof IFolder) {
				PathAdapterFactory factory = PathAdapterFactory.getInstance();
				IFilesetAdapter adapt = factory.getPathAdapter(resource);
				// The factory result is used without a null check.
				adapt.setAdaptible(new IFolder[] {(IFolder) resource});
				result.addAll(adapt.collectFilePaths());
			} else if (resource instanceof IContainer) {
				// A fragment whose source root is the project itself is backed by the project, so
				// the project's files and folders are collected.
				IFilesetAdapter adapt = new FolderFilesetAdapter();
				adapt.setAdaptible(new IContainer[] {(IContainer) resource});
				result.addAll(adapt.collectFilePaths());
			}
		}
	}

	/**
	 * Get the project to which the Ruby source files as in the adaptible
	 * belong.
	 * 
	 * @return The Ruby project
	 */
	public IProject extractProject() {
		if (this.adaptible != null && this.adaptible.length != 0) {
			// Only the first element's project is returned, on the assumption that all selected
			// elements share one project.
			return adaptible[0].getResource().getProject();
		}
		return null;
	}
}
