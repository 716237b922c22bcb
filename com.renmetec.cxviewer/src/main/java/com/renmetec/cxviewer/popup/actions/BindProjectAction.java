/*
 * Popup-menu delegate that binds the project picked in the workbench, through the plugin
 * controller. selectionChanged keeps the first selected element when it is a project and labels
 * the item "Bind Project" or "Unbind Project" from its bound state in ProjectsStore. run passes
 * the kept project to bindProject with both flags false, or reports an internal error when none is
 * kept. The prj field is the only state shared by the two calls.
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

public class BindProjectAction implements IObjectActionDelegate {
	
	private IProject prj;

	public BindProjectAction() {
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
		// prj stays null until a project is selected, and a later non-project selection sets it
		// back to null.
		if (prj != null)
			CxViewerPlugin.getDefault().getController().bindProject(prj, false,
					false);
		else
			CxViewerPlugin.getDefault().getController()
					.internalError("Project is absent");
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Empty or non-structured selections leave prj, the label and the enabled state as the
		// previous selection set them.
		if (selection == null || !(selection instanceof IStructuredSelection)
				|| ((IStructuredSelection) selection).isEmpty()) {
			return;
		}
		IAdaptable src = (IAdaptable) ((IStructuredSelection) selection).getFirstElement();

		// Any other first element clears prj, restores the bind label and disables the item.
		if (src instanceof IProject) {
			prj = src.getAdapter(IProject.class);
		} else {
			prj = null;
			action.setText("Bind Project");
			action.setEnabled(false);
			return;
		}
		try {
			action.setEnabled(true);
			// Only the label depends on the bound state; run calls the same bindProject either
			// way.
			if (ProjectsStore.isProjectBound(prj)) {
				action.setText("Unbind Project");
			} else {
				action.setText("Bind Project");
			}
		} catch (Exception e) {

		}
	}
}
