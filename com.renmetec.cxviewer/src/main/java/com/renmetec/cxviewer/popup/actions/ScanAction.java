/*
 * Popup-menu delegate that starts a full scan of the selected project via the controller's
 * startScan. selectionChanged keeps the first selected element when it is a project and enables
 * the item from the model's scan permission when a model exists. run uses that project, or reports
 * an internal error when none is kept.
 */
package com.renmetec.cxviewer.popup.actions;

import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.CxViewerPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class ScanAction implements IObjectActionDelegate {
	private IProject prj;

	public ScanAction() {
		super();
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	public void run(IAction action) {
		if (prj != null)
			CxViewerPlugin.getDefault().getController().startScan(prj);
		else
			CxViewerPlugin.getDefault().getController().internalError();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection == null || !(selection instanceof IStructuredSelection)
				|| ((IStructuredSelection) selection).isEmpty()) {
			return;
		}
		Object src = ((IStructuredSelection) selection).getFirstElement();
		if (src instanceof IProject) {
			prj = ((IAdaptable) src).getAdapter(IProject.class);
			CxModel model = CxViewerPlugin.getDefault().getController()
					.getModel();
			// With no model, the enabled state stays as it was.
			if (model != null) {
				action.setEnabled(model.isScanPermitted());
			}
		} else {
			// The enabled state is left unchanged here, so run can still be invoked and then
			// reports an internal error.
			prj = null;
		}
	}
}
