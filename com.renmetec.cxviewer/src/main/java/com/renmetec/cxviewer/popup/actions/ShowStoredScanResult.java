/*
 * run shows the stored result, then makes the project current in the model; a null prj instead
 * reports an internal error.
 */
package com.renmetec.cxviewer.popup.actions;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.utils.ProjectsStore;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Action for view stored scan result
 */
public class ShowStoredScanResult implements IObjectActionDelegate {
	/**
	 * Current selected project from workspace
	 */
	private IProject prj;

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		if (prj != null) {
			CxViewerPlugin.getDefault().getController()
					.showPreviousScanResult(prj);
			CxViewerPlugin.getDefault().getController().getModel()
					.setCurrentProject(prj);
		} else
			CxViewerPlugin.getDefault().getController().internalError();
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection == null || !(selection instanceof IStructuredSelection)
				|| ((IStructuredSelection) selection).isEmpty()) {
			return;
		}

		Object src = ((IStructuredSelection) selection).getFirstElement();

		// Only a project as the first element enables the item; any other element clears prj and
		// disables it.
		if (src instanceof IProject) {
			prj = ((IAdaptable) src).getAdapter(IProject.class);
			boolean isBound = false;
			// If the bound check throws, the project is treated as unbound.
			try {
				isBound = ProjectsStore.isProjectBound(prj);
			} catch (Exception e) {

			}
			// Bound projects are checked for a stored bound-scan result, others for a stored local
			// one, and the item is enabled only if that result exists.
			if (isBound) {
				action.setEnabled(ProjectsStore
						.hasProjectPreviousBoundScanResult(prj));
			} else {
				action.setEnabled(ProjectsStore
						.hasProjectPreviousScanResult(prj));
			}
		} else {
			prj = null;
			action.setEnabled(false);
		}
	}
}
