/*
 * Gathers the Eclipse UI operations the v2 code calls: queuing work on the display, reaching
 * window and shell, and showing messages.
 */
package com.renmetec.cxviewer.v2.eclipse;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

public interface EclipseWrapper {

	void asyncExec(Runnable runnable);
	
	Display getDisplay();
	
	IWorkbenchWindow getActiveWorkbenchWindow();
	
	Shell getShell();
	
	void displayInformationMessageDialog(String title, String message);
}
