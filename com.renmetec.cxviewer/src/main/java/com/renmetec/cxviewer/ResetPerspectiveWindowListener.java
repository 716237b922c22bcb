package com.renmetec.cxviewer;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ResetPerspectiveWindowListener implements IWindowListener {
	// when plugin is updated to new version reset Perspective
	@Override
	public void windowOpened(IWorkbenchWindow window) {
		// Registers on the currently active window rather than the opened one, and adds a new
		// listener on every window open.
		PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.addPerspectiveListener(new IPerspectiveListener() {
					private boolean isResetPerforming = false;

					public void perspectiveChanged(IWorkbenchPage page,
							IPerspectiveDescriptor perspective, String changeId) {
					}

					public void perspectiveActivated(IWorkbenchPage page,
							IPerspectiveDescriptor perspective) {
						// Ignores activations that arrive while tryResetPerspective is running.
						if (isResetPerforming) {
							return;
						}
						if (WSConstants.PERSP_ID.equals(perspective.getId()))
						{
							tryResetPerspective(page);
							// Cleared after the reset so that later activations are checked again.
							isResetPerforming = false;
						}
					}

					/*
					 * Reset Perspective during 1) first time run 2) plugin
					 * update
					 */
					private void tryResetPerspective(IWorkbenchPage page) {
						isResetPerforming = true;
						IPreferenceStore preferenceStore = CxViewerPlugin
								.getDefault().getPreferenceStore();
						// A reset happens unless all three flags are stored as true, and each
						// reset sets only one flag. For example, with 1_3_X true and 1_6_X unset,
						// the else branch resets and sets 1_6_X.
						if (preferenceStore
								.contains("IsPluginUpdatedTo_1_3_X")
								&& preferenceStore
										.getBoolean("IsPluginUpdatedTo_1_3_X")) {
							if (preferenceStore
									.contains("IsPluginUpdatedTo_1_6_X")
									&& preferenceStore
											.getBoolean("IsPluginUpdatedTo_1_6_X")) {
								if (!(preferenceStore
										.contains("IsPluginUpdatedTo_1_8_X") && preferenceStore
										.getBoolean("IsPluginUpdatedTo_1_8_X"))) {
									page.resetPerspective();
									preferenceStore.setValue(
											"IsPluginUpdatedTo_1_8_X", true);
								}
							} else {
								page.resetPerspective();
								preferenceStore.setValue(
										"IsPluginUpdatedTo_1_6_X", true);
							}

						} else {
							page.resetPerspective();
							preferenceStore.setValue("IsPluginUpdatedTo_1_3_X",
									true);
						}

					}
				});
	}

	@Override
	public void windowDeactivated(IWorkbenchWindow window) {

	}

	@Override
	public void windowClosed(IWorkbenchWindow window) {

	}

	@Override
	public void windowActivated(IWorkbenchWindow window) {

	}
}
