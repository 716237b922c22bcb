/*
 * Popup-menu delegate that starts an incremental scan of the selected project through the plugin
 * controller. selectionChanged decides whether the item is enabled, from the "EnableValidateFix"
 * preference, the project's bound state and the model's scan permissions. It also records the
 * project that run later passes to incrementalScan. The prj field is the only state shared by the
 * two calls.
 */
package com.renmetec.cxviewer.popup.actions;

import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.utils.ProjectsStore;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class IncrementalScanAction implements IObjectActionDelegate {
    private IProject prj;

    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    }

    public void run(IAction action) {
        if (this.prj != null) {
            CxViewerPlugin.getDefault().getController().incrementalScan(this.prj);
        } else {
            // Reached when the last project selection was replaced by a non-project element, or
            // when no project has been selected yet.
            CxViewerPlugin.getDefault().getController().internalError();
        }
    }

    public void selectionChanged(IAction action, ISelection selection) {
        if (selection == null || !((selection instanceof IStructuredSelection)) || ((IStructuredSelection) selection).isEmpty())
            return;
        else {
        	//Get the current state of the Enable Validate Fix feature from the preferences
            IPreferenceStore store = CxViewerPlugin.getDefault().getPreferenceStore();
            // IPreferenceStore.getBoolean yields false when the key has neither a value nor a
            // default, so the item stays disabled until the preference is set.
            boolean isValidateFeatureEnabled = store.getBoolean("EnableValidateFix");
            
            // This returns before the selection is read, so prj keeps whatever an earlier
            // selection left in it.
            if(!isValidateFeatureEnabled){
            	//Disable the Incremental scan action if the validate feature is not enabled
            	action.setEnabled(false);
            	return;
            }
            
            
            Object src = ((IStructuredSelection) selection).getFirstElement();

            if ((src instanceof IProject)) {
                this.prj = ((IAdaptable) src).getAdapter(IProject.class);
                try {
                    // If anything below throws, the item stays enabled as set here.
                    action.setEnabled(true);
                    // Bound with a model gives enabled only if both scan permissions hold; bound
                    // without a model gives enabled; unbound gives disabled.
                    if (ProjectsStore.isProjectBound(this.prj)) {
                        CxModel model = CxViewerPlugin.getDefault().getController().getModel();
                        if (model != null)
                            action.setEnabled((model.isScanPermitted()) && (model.isIncrementalScanPermitted()));
                        else
                            action.setEnabled(true);
                    }
                    else {
                        action.setEnabled(false);
                    }
                } catch (Exception e) {
                }
            }
            else {
                // A non-project first element clears prj, so run would report an internal error.
                this.prj = null;
                action.setEnabled(false);
            }
        }
    }
}
