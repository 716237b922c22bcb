package com.renmetec.cxviewer.login;

import com.renmetec.cxviewer.CxViewerPlugin;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.eclipse.swt.widgets.Display;

/**
 * When time for expiring tokens nears the end,
 * we quietly expire login data, then show a dialog
 * message to the user and log in again on OK.
 */
public class LoginExpirationJob implements Runnable {

	/**
	 * Runs on the scheduler thread, not the UI thread, so clearing the login data is posted to the
	 * SWT display.
	 */
	@Override
	public void run() {
		if (Display.getCurrent() != null) {
			Display.getCurrent();
		} else {
			Display.getDefault();
		}

		// Asynchronously clear login data on the UI thread
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				LoginDataHandler.clearSessionAndScans();
				CxViewerPlugin.getDefault().getController().resetExternalClients();
			}
		});
		
		// prompt user about imminent token expiration
		JDialog dialog = new JDialog();
		// The Swing dialog blocks this thread until the user answers. The clearing posted above
		// may run before or after the answer.
		dialog.setAlwaysOnTop(true);
		final int choise = JOptionPane.showConfirmDialog(dialog,
				"Your session is being timed out due to inactivity. Click OK to continue working. You may need to sign in again.\n",
                "Renmetec",JOptionPane.OK_CANCEL_OPTION);
		dialog.dispose();
        // Only OK starts a new login. Cancel, or closing the dialog, leaves the user logged out.
        if(choise == JOptionPane.OK_OPTION){
            CxViewerPlugin.getDefault().getController().login();
        }
		
	}
	
}
