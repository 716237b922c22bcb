/*
 * Reports a failure and lets the user choose Reconnect, Relogin or Cancel. The constructor used
 * decides the wording. With a project name, the title and message speak of a failed scan of that
 * project. Without one, projectName stays null and both show the generic operation-error text. The
 * second constructor can also disable either action button, while the first leaves both enabled.
 * The status message is shown in an editable details box.
 */
package com.renmetec.cxviewer.ui.dialogs;

import com.renmetec.cxviewer.CxMessages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ErrorDecisionDialog extends Dialog {
	private IStatus errorStatus;
	private Text textErrorDetails;
	private String projectName;
	/**
	 * Both start as true; only the four-argument constructor changes them.
	 */
	private boolean reloginEnabled = true;
	private boolean reconnectEnabled = true;
		
	public ErrorDecisionDialog(Shell parentShell, IStatus errorStatus, String projectName) {
		super(parentShell);
		this.errorStatus = errorStatus;
		this.projectName = projectName;
	}
	
	public ErrorDecisionDialog(Shell parentShell, IStatus errorStatus, boolean reloginEnabled, boolean reconnectEnabled) {
		super(parentShell);
		this.errorStatus = errorStatus;		
		this.reloginEnabled = reloginEnabled;
		this.reconnectEnabled = reconnectEnabled;
	}


	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// A null projectName marks the generic case, so the title uses the general error text.
		if (projectName != null) {
			newShell.setText(CxMessages.ErrorDecisionDialog_Scan_error_occurred);
		} else {
			newShell.setText(CxMessages.ERRDLG_OP_ERR);
		}
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);

		Composite main = new Composite(container, SWT.NONE);

		GridData gd_main = new GridData(GridData.FILL_BOTH);
		main.setLayoutData(gd_main);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);

		main.setLayout(layout);
		Label label = new Label(main, SWT.CENTER | SWT.WRAP);
		if (projectName != null) {
			label.setText(NLS.bind(CxMessages.ErrorDecisionDialog_Scan_failed_while_scan_0_project, projectName));
		} else {
			label.setText(CxMessages.ERRDLG_OP_ERR);
		}
		
		textErrorDetails = new Text(main, SWT.BORDER | SWT.MULTI | SWT.WRAP);
		// When the status is null, a single space is bound in place of its message.
		textErrorDetails.setText(NLS.bind(CxMessages.ErrorDecisionDialog_Erorr_details_0, (errorStatus == null) ? " " : errorStatus.getMessage()));
		textErrorDetails.setLayoutData(getMultiLineTextFieldGridData());

		
		return container;
	}

	private GridData getMultiLineTextFieldGridData() {
		// Indents the details box by the widest decoration width the registry reports.
		int margin =  FieldDecorationRegistry.getDefault().getMaximumDecorationWidth();
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.horizontalIndent = margin;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		return data;
	}
	
	@Override
	protected void buttonPressed(int buttonId) {
		super.buttonPressed(buttonId);
		// Relogin uses NO_ID. The base class does not handle it, so this sets return code NO_ID and
		// closes.
		if (buttonId == IDialogConstants.NO_ID) {
			noPressed();
		}

	}

	/**
	 * Setting the code before close makes open return NO_ID.
	 */
	protected void noPressed() {
		setReturnCode(IDialogConstants.NO_ID);
		close();
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Reconnect uses the OK id and is the default button, so the base class's OK handling
		// closes with OK.
		Button reconnect = createButton(parent, OK, CxMessages.ErrorDecisionDialog_Button_Reconnect, true);
		reconnect.setEnabled(this.reconnectEnabled);
		// A disabled button cannot be pressed, so Relogin is unavailable when reloginEnabled is
		// false.
		Button relogin = createButton(parent, IDialogConstants.NO_ID, CxMessages.ErrorDecisionDialog_Button_Relogin, false);
		relogin.setEnabled(reloginEnabled);
		// Cancel is never disabled, so the user can always leave without choosing an action.
		createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false);
	}

	protected Point getInitialSize() {
		return new Point(350, 240);
	}

	/**
	 * Returns OK for Reconnect, NO_ID for Relogin, and CANCEL for Cancel or close.
	 */
	public int openDialog() {
		return open();
	}

	
}
