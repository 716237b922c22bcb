/*
 * Implements EclipseWrapper with SWT, JFace and the workbench: each call resolves the display or
 * active window anew rather than caching it.
 */
package com.renmetec.cxviewer.v2.eclipse;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class EclipseWrapperImpl implements EclipseWrapper{

	@Override
	public void asyncExec(Runnable runnable){
		
		Display display = getDisplay();
		display.asyncExec(runnable);
	}
	@Override
	public Display getDisplay(){
		
		// Prefers the calling thread's own display and falls back to the default one when the
		// thread has none.
		return Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
	}
	@Override
	public IWorkbenchWindow getActiveWorkbenchWindow(){
		
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}
	@Override
	public Shell getShell(){
		
		// Message dialogs are parented to the active workbench window's shell.
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		return window.getShell();
	}
	@Override
	public void displayInformationMessageDialog(String title, String message){
		
		MessageDialog.openInformation(getShell(), title, message);
	}
}
