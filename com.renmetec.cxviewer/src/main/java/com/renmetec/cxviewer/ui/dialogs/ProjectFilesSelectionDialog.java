package com.renmetec.cxviewer.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Lets the user pick one open project of the workspace, for example the project that holds a
 * result's file when the file could not be found by its path.
 */
public class ProjectFilesSelectionDialog extends ElementListSelectionDialog {

	/**
	 * The dialog opens over the active shell and lists the open projects by name.
	 * @param title the dialog's title
	 * @param message the text above the list
	 */
	public ProjectFilesSelectionDialog(String title, String message) {
		// getActiveShell must run on the display's thread, and it returns null when no shell is
		// active; the dialog then has no parent.
		super(Display.getDefault().getActiveShell(), WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider());
		setTitle(title);
		setMessage(message);
		// With single selection, getFirstResult is the whole result.
		setMultipleSelection(false);
		List<IProject> openProjects = new ArrayList<IProject>();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			// isAccessible is true only for projects that exist and are open, so closed projects
			// are left out of the list.
			if (project.isAccessible()) {
				openProjects.add(project);
			}
		}
		setElements(openProjects.toArray());
	}

	/**
	 * Returns the project the user chose, or {@code null} when the dialog was cancelled.
	 * @return the chosen project
	 */
	public IProject getProjectSelection() {
		return (IProject) getFirstResult();
	}
}
