/*
 * Collects the local files behind a selection of C/C++ model elements: each container is walked
 * recursively for its translation units, and each translation unit adds its own file. Results
 * gather in one set held by the instance, and extractProject reports the project of the first
 * selected element.
 */
package com.renmetec.cxviewer.utils.pathadapters;

import com.renmetec.cxviewer.CxLogger;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.cdt.core.model.CModelException;
import org.eclipse.cdt.core.model.ICContainer;
import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.core.resources.IProject;

public class CppPathAdapter implements IFilesetAdapter {

	private ICElement[] adaptible;
	/**
	 * Never cleared, so calling collectFilePaths again returns this same set, still holding the
	 * files from earlier calls.
	 */
	private Set<File> result = new HashSet<>();
	
	@Override
	public void setAdaptible(Object[] adaptible) {
		// Each element is cast to ICElement, so anything else fails here with ClassCastException.
		this.adaptible = new ICElement[adaptible.length];
		for (int i = 0; i < adaptible.length; i++) {
			this.adaptible[i] = (ICElement) adaptible[i];
		}
	}

	@Override
	public Set<File> collectFilePaths() {
		
		for (ICElement cppEntity : adaptible) {
			collectContent(cppEntity);
		}

		return result;
	}
	
	private void collectContent(ICElement element) {
		// Only containers and translation units contribute; any other element type is ignored.
		if (element.getElementType() == ICElement.C_CCONTAINER) {
			try {
				List<ICElement> srcFiles = ((ICContainer) element).getChildrenOfType(ICElement.C_UNIT);
				List<ICElement> srcFolders = ((ICContainer) element).getChildrenOfType(ICElement.C_CCONTAINER);
				for (ICElement src : srcFiles) {
					result.add(src.getResource().getLocation().toFile());
				}
				for (ICElement folder : srcFolders) {
					collectContent(folder);
				}
			} catch (CModelException e) {
				CxLogger.getLogger().error("Error collecting folder contents", e);
			}
		} else if (element.getElementType() == ICElement.C_UNIT) {
			result.add(element.getResource().getLocation().toFile());
		}
	}

	@Override
	public IProject extractProject() {
		if (adaptible == null || adaptible.length == 0) {
			return null;
		}
		return adaptible[0].getResource().getProject();
	}

}
