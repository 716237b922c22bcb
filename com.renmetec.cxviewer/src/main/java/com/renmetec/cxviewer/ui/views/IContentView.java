package com.renmetec.cxviewer.ui.views;

import org.eclipse.ui.IWorkbenchPart;

/**
 * Represents an interface for views whose content can be updated.
 *
 */
public interface IContentView extends IWorkbenchPart {
	/**
	 * Updates the content of this view
	 */
	public void updateContent();
}
