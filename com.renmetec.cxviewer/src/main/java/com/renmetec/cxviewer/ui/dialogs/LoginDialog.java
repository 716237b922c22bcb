/*
 * Shows a modal login form that edits a shared WSData object in place. The dialog area holds a
 * server field, then a SAML radio, a current-user SSO radio on Windows only, and a credentials
 * radio followed by user name and password fields. Each radio's listener enables or disables the
 * two credential fields. On OK, the server name is resolved through the plugin's web-service
 * manager before the selected mode is checked, so every mode needs a resolvable server. Callers
 * pass the WSData in, call openDialog, and read the values back from the same object when it
 * returns true.
 */
package com.renmetec.cxviewer.ui.dialogs;

import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.data.WSData;
import com.renmetec.cxviewer.utils.Utils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import javax.xml.ws.WebServiceException;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * {@link Dialog} for login.
 *
 */
public class LoginDialog extends Dialog {

	private Text textUserName;
	private Text textPassword;
	private Text textServerName;
	/**
	 * Created only on Windows, so it stays null elsewhere; every use of it is guarded by
	 * Utils.isWindows().
	 */
	private Button ssoCurrUser;
	private Button ssoAppUser;
	private Button saml;
	/**
	 * Shared with the caller: it supplies the initial field values, and okPressed writes the
	 * server name, auth flags and credentials back into it.
	 */
	private WSData loginData;

	public LoginDialog(Shell parentShell, WSData loginData) {
		super(parentShell);
		this.loginData = loginData;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets
	 * .Shell)
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(CxMessages.LoginDialog_title);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets
	 * .Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {

		Composite container = (Composite) super.createDialogArea(parent);
		Composite main = new Composite(container, SWT.NONE);

		// The order of these calls fixes the row order in the two-column grid. setButtonsSelection
		// must run last because it touches the text fields that setApplicativeUserControls
		// creates.
		setLayout(main);

		setServerUrlControls(main);

		setSamlUserControls(main);

		setSSOUserControls(main);

		setApplicativeUserControls(main);

		setButtonsSelection(main);

		return container;
	}

	private void setLayout(Composite main) {
		// Set main dialog area layout.
		main.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridLayout layout = new GridLayout();
		// Two columns: a label or radio goes in the first, and its field or a filler label goes in
		// the second.
		layout.numColumns = 2;

		// Margins and spacing come from the JFace dialog constants, converted from dialog units,
		// so they scale with the dialog font.
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);

		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);

		main.setLayout(layout);
	}

	private void setServerUrlControls(Composite main) {
		// add host name
		Label label = new Label(main, SWT.LEFT);
		label.setText(CxMessages.LoginDialog_label_ServerName);

		textServerName = new Text(main, SWT.BORDER);
		textServerName.setText(loginData.getServerName());
		textServerName.selectAll();

		setGridLayoutData(textServerName);
	}

	private void setSamlUserControls(Composite main) {
		// Radio buttons with the same parent composite form one exclusive group in SWT, so
		// selecting SAML deselects the SSO and credentials radios.
		saml = new Button(main, SWT.RADIO);
		saml.setText(CxMessages.SAML_login);
		saml.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				textUserName.setEnabled(false);
				textPassword.setEnabled(false);

			}
		});

		// Fills the empty second column so the next radio starts on a new row.
		new Label(main, SWT.LEFT); // fix layout

	}

	private void setSSOUserControls(Composite main) {
		if (Utils.isWindows()) {
			ssoCurrUser = new Button(main, SWT.RADIO);
			ssoCurrUser.setText(CxMessages.SSO_CurrUser);
			ssoCurrUser.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					super.widgetSelected(e);
					textUserName.setEnabled(false);
					textPassword.setEnabled(false);
				}
			});

			new Label(main, SWT.LEFT); // fix layout
		}
	}
	
	private void setApplicativeUserControls(Composite main) {
		ssoAppUser = new Button(main, SWT.RADIO);
		ssoAppUser.setText(CxMessages.SSO_Creds);
		ssoAppUser.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				textUserName.setEnabled(true);
				textPassword.setEnabled(true);
			}
		});

		new Label(main, SWT.LEFT); // fix layout

		// add User name
		Label label = new Label(main, SWT.LEFT);
		label.setText(CxMessages.LoginDialog_label_UserName);

		textUserName = new Text(main, SWT.BORDER);
		textUserName.setText(loginData.getUserName());
		textUserName.selectAll();

		setGridLayoutData(textUserName);

		// add password
		label = new Label(main, SWT.LEFT);
		label.setText(CxMessages.LoginDialog_label_Password);

		textPassword = new Text(main, SWT.BORDER | SWT.PASSWORD);
		textPassword.setText(loginData.getPassword());
		textPassword.setTextLimit(400);
		textPassword.selectAll();

		setGridLayoutData(textPassword);
	}
	
	/**
	 * Picks the initial radio from loginData: current-user SSO when on Windows and the SSO flag is
	 * set, otherwise the credentials radio. SAML always starts unselected. The text fields are
	 * enabled or disabled here by hand, because setSelection does not fire the selection
	 * listeners.
	 */
	private void setButtonsSelection(Composite main) {
		// Default selection is applicative user.
		if (Utils.isWindows()) {
			if (loginData.isSSOAuthType()) {
				ssoCurrUser.setSelection(true);
				ssoAppUser.setSelection(false);
				textUserName.setEnabled(false);
				textPassword.setEnabled(false);
				return;
			} else {
				ssoCurrUser.setSelection(false);
			}
		}
		ssoAppUser.setSelection(true);
		textUserName.setEnabled(true);
		textPassword.setEnabled(true);
	}	

	private void setGridLayoutData(Control control) {
		// The indent and extra width leave room for a field decoration. For example, a maximum
		// decoration width of 8 gives a 208-pixel width hint and an 8-pixel indent.
		int margin = FieldDecorationRegistry.getDefault().getMaximumDecorationWidth();
		GridData data = new GridData();
		data.horizontalAlignment = SWT.FILL;
		data.widthHint = 200 + margin;
		data.horizontalIndent = margin;

		data.grabExcessHorizontalSpace = true;
		control.setLayoutData(data);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed() {

		String serverName = textServerName.getText();
		String userName = textUserName.getText();
		String password = textPassword.getText();

		// An empty server name keeps the dialog open. Each failed check in this method returns
		// without calling super.okPressed(), which is how the dialog stays open.
		if (serverName == null || serverName.isEmpty()) {
			MessageDialog.openInformation(getShell(), CxMessages.LoginDialog_ErrorEmptyServerName_title,
					CxMessages.LoginDialog_ErrorEmptyServerName_message);
			return;
		}
		// Resolution may rewrite the entered name. The resolved value is stored in loginData right
		// away, even if a later user name or password check keeps the dialog open.
		try {
			String checkedServerName = CxViewerPlugin.getDefault().getController().getWSMgr()
					.resolveServiceLocation(serverName);
			loginData.setServerName(checkedServerName);
		} catch (WebServiceException ex) {
			CxLogger.getLogger().trace("Error during login.", ex);
			MessageDialog.openInformation(getShell(), CxMessages.LoginDialog_ErrorServerNameNotValid_title,
					CxMessages.LoginDialog_ErrorServerNameNotValid_message);
			return;
		} catch (IllegalArgumentException ex) {
			CxLogger.getLogger().trace("Error during login.", ex);
			MessageDialog.openInformation(getShell(), CxMessages.LoginDialog_ErrorServerNameNotValid_title,
					CxMessages.LoginDialog_ErrorServerNameNotValid_message);
			return;
		} catch (UnknownHostException e) {
			CxLogger.getLogger().trace("Error during login.", e);
			MessageDialog.openInformation(getShell(), CxMessages.LoginDialog_ErrorServerNameNotValid_title,
					CxMessages.LoginDialog_ErrorServerNameNotValid_message);
			return;
		} catch (MalformedURLException e) {
			CxLogger.getLogger().trace("Error during login.", e);
			MessageDialog.openInformation(getShell(), CxMessages.LoginDialog_ErrorMalformedURL_title,
					CxMessages.LoginDialog_ErrorMalformedURL_message);
			return;
		} catch (IOException e) {
			CxLogger.getLogger().trace("Error during login.", e);
			MessageDialog.openInformation(getShell(), CxMessages.LoginDialog_ErrorServerNameNotValid_title,
					CxMessages.LoginDialog_ErrorServerNameNotValid_message);
			return;
		} catch (Throwable e) {
			CxLogger.getLogger().trace("Error during login.", e);
			MessageDialog.openInformation(getShell(), CxMessages.LoginDialog_ErrorMalformedURL_title,
					CxMessages.LoginDialog_ErrorMalformedURL_message);
			return;
		}

		// In SSO mode, there's no need to validate user name and password
		if (Utils.isWindows()) {
			// Current-user SSO skips the SAML flag and the credential checks and closes the dialog
			// at once.
			if (ssoCurrUser.getSelection()) {
				loginData.setSSOAuthType(ssoCurrUser.getSelection());
				super.okPressed();
				return;
			} else {
				loginData.setSSOAuthType(false);
			}
		}

		// The SAML flag is written on every OK that is not current-user SSO. In SAML mode the
		// typed user name and password are not stored.
		boolean samlSelected = saml.getSelection();
		loginData.setIsSAML(samlSelected);
		if (samlSelected) {
			super.okPressed();
			return;
		}
		
		// Credentials are stored only after both are non-empty, so a failed check leaves
		// loginData's previous user name and password in place.
		if (userName == null || userName.isEmpty()) {
			MessageDialog.openInformation(getShell(), CxMessages.LoginDialog_ErrorEmptyUserName_title,
					CxMessages.LoginDialog_ErrorEmptyUserName_message);
			return;
		}

		if (password == null || password.isEmpty()) {
			MessageDialog.openInformation(getShell(), CxMessages.LoginDialog_ErrorEmptyPassword_title,
					CxMessages.LoginDialog_ErrorEmptyPassword_message);
			return;
		}

		loginData.setUserName(userName);
		loginData.setPassword(password);

		super.okPressed();
	}

	/**
	 * Creates the OK and Cancel buttons of the button bar.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	public boolean openDialog() {

		// open() blocks until the dialog closes. Cancel or closing the window gives a non-OK code,
		// so the method returns false.
		int returnCode = this.open();
		if (returnCode == Dialog.OK) {
			return true;
		} else {
			return false;
		}
	}

}
