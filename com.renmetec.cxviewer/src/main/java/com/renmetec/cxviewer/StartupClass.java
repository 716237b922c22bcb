/*
 * At early workbench startup, registers the perspective-reset window listener and a workspace
 * listener that receives only POST_CHANGE deltas, which follows renames of the current project.
 */
package com.renmetec.cxviewer;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;

public class StartupClass implements IStartup {
	@Override
	public void earlyStartup() {
		PlatformUI.getWorkbench().addWindowListener(
				new ResetPerspectiveWindowListener());
		ResourcesPlugin.getWorkspace().addResourceChangeListener(
				new ProjectNameChangeListener(),
				IResourceChangeEvent.POST_CHANGE);
	}
}
