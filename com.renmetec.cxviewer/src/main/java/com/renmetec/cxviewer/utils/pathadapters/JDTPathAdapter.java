/*
 * Stores the selected Java model elements for subclasses, which read them back as their own
 * element type through getAdaptable. The project comes from the first element's Java project.
 */
package com.renmetec.cxviewer.utils.pathadapters;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;

public abstract class JDTPathAdapter<E extends IJavaElement> implements IFilesetAdapter {

	protected IJavaElement[] elements;
	
	public JDTPathAdapter() {
	}
	
	@Override
	public void setAdaptible(Object[] adaptible) {
		elements = new IJavaElement[adaptible.length];
		for (int i = 0; i < adaptible.length; i++) {
			elements[i] = (IJavaElement) adaptible[i];
		}
	}

	@Override
	public IProject extractProject() {
		if (elements == null || elements.length == 0) {
			return null;
		}
		return elements[0].getJavaProject().getProject();
	}
	
	/**
	 * The cast is unchecked, so an element of another type fails only where the caller uses it.
	 */
	@SuppressWarnings("unchecked")
	protected E getAdaptable(int i) {
		return (E) elements[i];
	}
	
	protected int getAdaptableCount() {
		// Before setAdaptible runs, the count is 0, so subclass loops do nothing.
		if (elements != null) {
			return elements.length;
		}
		return 0;
	}

}
