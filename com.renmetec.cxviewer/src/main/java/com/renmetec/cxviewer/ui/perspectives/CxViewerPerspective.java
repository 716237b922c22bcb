/*
 * Builds the viewer perspective's initial page layout. createInitialLayout stores the layout in a
 * field; the helpers then place view folders around the editor area and add the navigate action
 * set, a perspective shortcut and show-view shortcuts. The helpers all read that field, so they
 * must run after it is set.
 */
package com.renmetec.cxviewer.ui.perspectives;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class CxViewerPerspective implements IPerspectiveFactory {

	/**
	 * Holds the layout only for use by the helpers during createInitialLayout.
	 */
	private IPageLayout factory;

	@Override
	public void createInitialLayout(IPageLayout layout) {

		factory = layout;
		addViews();
		addActionSets();
		addNewWizardShortcuts();
		addPerspectiveShortcuts();
		addViewShortcuts();
	}

	private void addViews() {

		String editorArea = factory.getEditorArea();
		// A ratio of 0.75 leaves the editor area the left three quarters, and the folder takes the
		// rest.
		IFolderLayout folderRight = factory.createFolder("bottomRight", IPageLayout.RIGHT, (float) 0.75, editorArea);
		folderRight.addView("com.renmetec.cxviewer.ui.views.CxViewerPath");

		// Refers to the right folder by its id "bottomRight", so it must be created after that
		// folder; it takes half of it.
		IFolderLayout bottomRightBottom = factory.createFolder("bottomRightBottom", IPageLayout.BOTTOM, 0.5f,
				"bottomRight");
		bottomRightBottom.addView("com.renmetec.cxviewer.ui.views.CxViewerTree");
		bottomRightBottom.addView("com.renmetec.cxviewer.ui.views.CxViwerGraphNavigation");

		// Created after the right folder, so it splits only what is left of the editor area.
		IFolderLayout folderLeft = factory.createFolder("bottomLeft", IPageLayout.LEFT, (float) 0.30, editorArea);
		folderLeft.addView("org.eclipse.ui.navigator.ProjectExplorer");

		IFolderLayout folderBottom = factory.createFolder("folderBottom", IPageLayout.BOTTOM, (float) 0.6, editorArea);

		folderBottom.addView("com.renmetec.cxviewer.ui.views.FullGraphView");
		folderBottom.addView("com.renmetec.cxviewer.ui.views.CxViewerTableResults");
		folderBottom.addView("com.renmetec.cxviewer.ui.views.CxViewerDescription");
		folderBottom.addView(IPageLayout.ID_PROGRESS_VIEW);

	}

	private void addActionSets() {
		factory.addActionSet(IPageLayout.ID_NAVIGATE_ACTION_SET);
	}

	private void addPerspectiveShortcuts() {
		factory.addPerspectiveShortcut("org.eclipse.ui.resourcePerspective");
	}

	private void addNewWizardShortcuts() {
		// In this case do nothing.
	}

	private void addViewShortcuts() {
		factory.addShowViewShortcut("org.eclipse.ui.navigator.ProjectExplorer");
		factory.addShowViewShortcut(IPageLayout.ID_OUTLINE);
		factory.addShowViewShortcut(IPageLayout.ID_PROP_SHEET);
		factory.addShowViewShortcut(IPageLayout.ID_PROBLEM_VIEW);
		factory.addShowViewShortcut(IPageLayout.ID_PROGRESS_VIEW);
		factory.addShowViewShortcut(IPageLayout.ID_TASK_LIST);
	}
}
