/*
 * Opens a project-binding dialog over the active workbench window's shell, listing the given
 * project data, and keeps the chosen project id for the caller to read once run returns.
 */
package com.renmetec.cxviewer;

import com.renmetec.cxviewer.ui.dialogs.BindProjectDialog;
import com.renmetec.cxviewer.ws.generated.eclipsews.ProjectDisplayData;

import java.util.List;

import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ShowBindProjectDialog implements Runnable {

	private List<ProjectDisplayData> projectsData;
	private Long selectedProjectId;

	public ShowBindProjectDialog(List<ProjectDisplayData> projectsData) {
		this.projectsData = projectsData;
	}

	@Override
	public void run() {

		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		BindProjectDialog dialog = new BindProjectDialog(window.getShell(),
				projectsData);
		dialog.openDialog();
		// Captured after openDialog returns; getSelectedProjectId answers null until run has been
		// called.
		selectedProjectId = dialog.getSelectedProjectId();
	}

	public Long getSelectedProjectId() {
		return selectedProjectId;
	}

}
