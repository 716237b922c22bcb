/*
 * Preference page for the server connection, with a server-name field, a Test Connection button, a
 * Logout button and a trust-all-certificates checkbox, laid out as label/control rows in a
 * two-column grid. init must run before createContents, because the widget builders and doLoad
 * read the model and its WSData that init fetches. Editing the URL, clicking the checkbox or
 * pressing Logout all go through resetLoginData, which drops the current session and then
 * re-derives which button is enabled from whether an access token exists. On OK, doStore copies
 * changed values back into WSData and persists them through the model.
 */
package com.renmetec.cxviewer.preferences;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.data.WSData;
import com.renmetec.cxviewer.login.LoginDataHandler;
import com.renmetec.cxviewer.utils.ProxyHandler;
import com.cx.sdk.api.CxClient;
import com.cx.sdk.api.CxClientImpl;
import com.cx.sdk.api.SdkConfiguration;

import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class LoginPreferencesPage extends PreferencePage
							implements IWorkbenchPreferencePage {

	private CxModel model;
	private WSData webServiceData;
	private Text serverNameText;
	private Button testConnButton;
	private Button logoutButton;
	private Button trustCertsButton;
	
	/**
	 * True only while doLoad fills the widgets, so the server field's modify listener skips the
	 * login reset that a user edit triggers.
	 */
	private boolean onLoad = false;
	
	private static final String DEFAULT_SCHEME = "http";


	@Override
	protected Control createContents(Composite parent) {

		final Composite top = new Composite(parent, SWT.LEFT);
		top.setLayoutData(new GridData(GridData.FILL_BOTH));
		final GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginRight = 20;
		layout.horizontalSpacing = 15;
		layout.verticalSpacing = 15;
		top.setLayout(layout);
		
		// Each helper adds one label and one control, filling one two-column row, so the call
		// order here is the on-screen row order.
		serverNameText = addServerField(CxMessages.LoginDialog_label_ServerName, top, SWT.BORDER);
		testConnButton = addTestConnPushButton("Test Connection", top);
		logoutButton = addLogoutPushButton("Logout", top);
		trustCertsButton = addTrustCertsButton("Trust All SSL Certificates", top);
				
		// Must run after all widgets exist, since doLoad writes both the checkbox and the server
		// field.
		doLoad();

		return top;
	}
	
	/**
	 * Also marks the page valid again, so a previous failure does not keep OK disabled.
	 */
	private void clearErrorMessage() {
		setErrorMessage(null);
		setValid(true);
	}

	private Text addServerField(String text, Composite top, int flags) {

		Label label = new Label(top, SWT.NONE);
		label.setText(text);

		Text textField = new Text(top, flags);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 250;
		textField.setLayoutData(data);
		
		// Each user edit of the URL re-evaluates the checkbox and drops the current login, so a
		// session is not kept across a server change.
		textField.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent event) {
				if (!onLoad) {
					Text text = (Text)event.widget;
					setTrustCertsEnablement(text.getText());
					resetLoginData();
				}
			};
		});

		return textField;
	}

	private void setTrustCertsEnablement(String serverName) {
		if (isHttpsPrefix(serverName)) {
			trustCertsButton.setEnabled(true);
		} else if (isHttpPrefix(serverName)) {
			trustCertsButton.setSelection(false);
			trustCertsButton.setEnabled(false);
		}
	}

	private boolean isHttpPrefix(String serverName) {
		return serverName.startsWith("http");
	}
	
	private boolean isHttpsPrefix(String serverName) {
		return serverName.startsWith("https");
	}

	private Button addTestConnPushButton(String text, Composite top) {

		// Starts enabled only while no access token is held, the opposite of the Logout button.
		testConnButton = createButton(text, "Test", top, SWT.PUSH);
		setTestConnButtonGrayedOut(testConnButton);
		testConnButton.addMouseListener(new MouseAdapter() {

			public void mouseDown(MouseEvent e) {
				
				clearErrorMessage();
				
				// Strips eval(...) and quoted javascript: fragments before the text is validated
				// and turned into a URL.
				String serverName = sanitizeInput(serverNameText.getText());
				    
				// On a validation failure only the message is shown and no proxy or network call
				// is made.
				IStatus loginValidation = CxController.validateLoginData(serverName);
				
				if (!loginValidation.isOK()) {				
					setErrorMessage(loginValidation.getMessage());    
				} else {
					try {
						// Proxy settings are applied for this server first, because the SDK
						// configuration below reads them back through getProxyParams.
						ProxyHandler.setProxySettings(serverName);
						
						URL url = new URL( serverName );
											
						CxClient cxClient = CxClientImpl.createNewInstance(
							new SdkConfiguration(url, "cx-Eclipse", true, ProxyHandler.getProxyParams()));
						
						boolean cxWebServiceAvailable = cxClient.isCxWebServiceAvailable();
						
						if (cxWebServiceAvailable)
							setMessage(CxMessages.PreferencesPageAuthentication_connectionSuccessful, IMessageProvider.INFORMATION);
						else {
							setErrorMessage(CxMessages.PreferencesPageAuthentication_serverNotReponding);
						}
						
					} catch (Exception exc) {
						// Only an exception whose message contains the connectivity text counts as
						// a non-responding server; any other, including a malformed URL thrown by
						// new URL, gets the general error. The null check covers exceptions
						// without a message.
						if ( exc.getMessage() != null && exc.getMessage().contains("Failed to validate server connectivity") )
							setErrorMessage(CxMessages.PreferencesPageAuthentication_serverNotReponding);				
						else
							setErrorMessage(CxMessages.PreferencesPageAuthentication_generalError);
						exc.printStackTrace();
					}
				}
				
				// Re-applied after every attempt, success or failure, so the button matches the
				// current token state.
				setTestConnButtonGrayedOut(testConnButton);
			}
			
			private String sanitizeInput(String input) {
				
				String sanitized = input.replaceAll("eval\\((.*)\\)", "");
				// Likewise removes from a quote followed by optional spaces and "javascript:"
				// through the last closing quote.
				sanitized = sanitized.replaceAll("[\\\"\\'][\\s]*javascript:(.*)[\\\"\\']", "");
				
				return sanitized;
			}
		});

		return testConnButton;	
	}
	
	/**
	 * Adds the label in the left column and a 70-pixel-wide button in the right one. A checkbox
	 * gets no text of its own; its label carries the caption.
	 */
	private Button createButton(String labelText, String buttonText, Composite top, int style) {
		Label label = new Label(top, SWT.NONE);
		label.setText(labelText);

		final Button button = new Button(top, style);
		final GridData gridData = new GridData();
		gridData.minimumWidth = 70;
		gridData.widthHint = 70;
		button.setLayoutData(gridData);
		if (style != SWT.CHECK) {
			button.setText(buttonText);
		}
		return button;
	}
	
	
	
	private Button addTrustCertsButton(String labelText, Composite top) {

		trustCertsButton = createButton(labelText, "", top, SWT.CHECK);
		trustCertsButton.setSelection(true);
		
		// Initial state from WSData; doLoad sets it again when the page loads.
		trustCertsButton.setSelection(webServiceData.getTrustAllCertificatesFlag());
		
		trustCertsButton.addMouseListener(new MouseAdapter() {
			
			public void mouseDown(MouseEvent e) {
				// Toggling the box drops the login data, just as editing the URL does.
				resetLoginData();
			}
		});		
		
		return trustCertsButton;
	}
	
	private Button addLogoutPushButton(String buttonText, Composite top) {

		// "Server Logout" is the left-column label; buttonText is the text on the button itself.
		logoutButton = createButton("Server Logout", buttonText, top, SWT.PUSH);
		
		
		setLogoutButtonGrayedOut(logoutButton);
		logoutButton.addMouseListener(new MouseAdapter() {
				
			public void mouseDown(MouseEvent e) {
				// The info message is set first; resetLoginData only clears the error message, so
				// this message stays visible.
				setMessage(CxMessages.PreferencesPageAuthentication_logoutSuccessful, IMessageProvider.INFORMATION);
				resetLoginData();
			}
		});
			
		
		
		return logoutButton;	
	}

	/**
	 * The expiration job is cancelled before the session is cleared, and the buttons are refreshed
	 * last so they reflect the token state after clearing.
	 */
	private void resetLoginData() {
		LoginDataHandler.cancelExpirationJob();
		clearErrorMessage();
		CxViewerPlugin.getDefault().getController().resetExternalClients();
		LoginDataHandler.clearSessionAndScans();
		setLogoutButtonGrayedOut(logoutButton);
		setTestConnButtonGrayedOut(testConnButton);
		
	}
	
	private void setLogoutButtonGrayedOut(Button logoutButton) {
		// Enabled only when a token exists; with setTestConnButtonGrayedOut exactly one of the two
		// buttons is enabled at a time.
		logoutButton.setEnabled(model.getWSData().getAccessToken() != null);
	}

	private void setTestConnButtonGrayedOut(Button testConnButton) {
		testConnButton.setEnabled(model.getWSData().getAccessToken() == null);
	}

	public void init(IWorkbench workbench) {

		// Sets the fields that createContents and its helpers dereference, so it has to come
		// first.
		model = CxViewerPlugin.getDefault().getController().getModel();
		webServiceData = model.getWSData();
	}

	@Override
	public boolean performOk() {

		// Values are stored before the superclass completes OK handling.
		doStore();
		return super.performOk();
	}

	@Override
	protected void performDefaults() {

		IPreferenceStore store = CxViewerPlugin.getDefault().getPreferenceStore();
		String prefDefValue = store.getDefaultString(PreferenceConstants.WS_SERVERNAME);
		// Only the server field is reset; because onLoad is false here, the modify listener fires
		// and drops the login data, while the checkbox is left unchanged.
		serverNameText.setText(prefDefValue);
		
		super.performDefaults();
	}

	private void doLoad() {

		onLoad = true;
		
		// The flag is applied before setTrustCertsEnablement, so an http server name then forces
		// the box off and disabled.
		trustCertsButton.setSelection(webServiceData.getTrustAllCertificatesFlag());

		String prefValue = webServiceData.getServerName();
		setTrustCertsEnablement(prefValue);
		if (prefValue != null)
			serverNameText.setText(prefValue);
		
		onLoad = false;
		
	}

	private void doStore() {
		
		/* If one of the fields changed, we delete the old data */
		boolean changeOccurred = false;
		
		// Nothing below clears the session unless the server name or the trust flag actually
		// differs from WSData.
		if (isServerChanged()) {

			String fieldValue = serverNameText.getText();
			if (fieldValue != null) {
				webServiceData.setServerName(fieldValue);
				changeOccurred = true;
			}
		}

		if (webServiceData.getTrustAllCertificatesFlag() != trustCertsButton.getSelection()) {
			changeOccurred = true;
			webServiceData.trustAllCertificates(trustCertsButton.getSelection());
		}

		// Credentials are persisted on every OK, even when nothing changed.
		model.storeCredentials();
		
		if (changeOccurred) {
			LoginDataHandler.clearSessionAndScans();
		}
	}

	private boolean isServerChanged() {
		String newServerName = serverNameText.getText();
		String oldServerName = webServiceData.getServerName();
		return isValueChanged(newServerName, oldServerName);
	}

	/**
	 * Two nulls count as unchanged, and null against any string as changed: (null, null) gives
	 * false, (null, "x") gives true, and ("x", null) gives true because equals(null) is false.
	 */
	private boolean isValueChanged(String newVal, String oldVal) {
		if (newVal != null)
			return ! newVal.equals(oldVal);
		else if (oldVal != null)
			return true;
		else
			return false;
	}
}
