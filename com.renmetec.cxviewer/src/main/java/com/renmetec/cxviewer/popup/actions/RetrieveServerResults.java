/*
 * Popup-menu delegate that fetches server results for a bound project by calling the controller's
 * bindProject with the first flag true and the second false. selectionChanged keeps the first
 * selected element when it is a project and enables the item only if ProjectsStore reports that
 * project as bound. run acts on the project kept by that last qualifying selection, or reports an
 * internal error when none is kept.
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

public class RetrieveServerResults implements IObjectActionDelegate {

	private IProject prj;

	public RetrieveServerResults() {
		super();
	}

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		// prj is null before any project selection and after a non-project selection.
		if (prj != null)
			CxViewerPlugin.getDefault().getController().bindProject(prj, true,
					false);
		else
			CxViewerPlugin.getDefault().getController()
					.internalError("Project is absent");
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

		// A non-project first element clears prj and disables the item, so run is not offered.
		if (src instanceof IProject) {
			prj = ((IAdaptable) src).getAdapter(IProject.class);
		} else {
			prj = null;
			action.setEnabled(false);
			return;
		}
		try {
			action.setEnabled(true);

			// If the bound check throws, the item stays enabled from the line above.
			if (ProjectsStore.isProjectBound(prj)) {

				action.setEnabled(true);

			} else {
				action.setEnabled(false);
			}
		} catch (Exception e) {

		}
	}
}
