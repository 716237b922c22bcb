/*
 * Asks for a domain user name and password in a small fixed-size dialog whose only button is
 * Login. okPressed copies the two fields into strings before the base class closes the dialog.
 * After openDialog returns OK, the getters give the entered values; if the dialog closed without
 * OK, they give null. buttonPressed routes the NO_ID button id to noPressed, which closes the
 * dialog with that code.
 */
package com.renmetec.cxviewer.ui.dialogs;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * {@link Dialog} for entering domain credentials.
 *
 */
public class NTLMAuthDialog extends Dialog {

	private Text login;
	private Text password;
	private String userStr;
	private String paswordStr;


	
	public NTLMAuthDialog(Shell parentShell) {
		super(parentShell);
	}



	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Domain credentials");
	}



	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {

		Composite container = (Composite) super.createDialogArea(parent);
		// Two columns, with each label to the left of its text field.
		Composite mainComposite = new Composite(container, SWT.NONE);

		// Set main dialog area layout.
		GridData grdMainComposite = new GridData(GridData.FILL_HORIZONTAL);
		grdMainComposite.grabExcessHorizontalSpace = true;
		mainComposite.setLayoutData(grdMainComposite);

		GridLayout mainCompositeLayout = new GridLayout();
		mainCompositeLayout.numColumns = 2;

		// Fixed pixel margins and spacing rather than dialog units, so they do not scale with the
		// font.
		mainCompositeLayout.marginHeight =2;
		mainCompositeLayout.marginWidth = 2;

		mainCompositeLayout.verticalSpacing = 15;
		mainCompositeLayout.horizontalSpacing = 15;

		mainComposite.setLayout(mainCompositeLayout);

		// add User name
		Label label = new Label(mainComposite, SWT.NONE);
		label.setText("User:");
		label.setLayoutData(getLabelGridData());

		login = new Text(mainComposite, SWT.BORDER);
		login.setLayoutData(getTextFieldGridData());

		// add password
		label = new Label(mainComposite, SWT.NONE);
		label.setText("Password:");
		label.setLayoutData(getLabelGridData());

		password = new Text(mainComposite, SWT.BORDER |SWT.PASSWORD);
		password.setLayoutData(getTextFieldGridData());

		return container;
	}

	private GridData getLabelGridData()
	{
		int indent = 1;
		GridData gd = new GridData();

		gd.horizontalAlignment = 1024;
		gd.verticalAlignment=SWT.BEGINNING;
		gd.horizontalIndent = indent;
		gd.grabExcessHorizontalSpace = false;
		gd.grabExcessVerticalSpace = false;

		return gd;
	}

	private GridData getTextFieldGridData()
	{
		int indent = 1;
		GridData gd = new GridData();

		gd.horizontalAlignment = SWT.FILL;
		// The field fills the rest of the row horizontally.
		gd.verticalAlignment=SWT.END;
		gd.horizontalIndent = indent;

		// Only the fields grab extra width, so widening the dialog widens the text fields and
		// leaves the labels at their natural size.
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = false;

		return gd;
	}




	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	@Override
	protected void buttonPressed(int buttonId) {
		// The base class handles OK and Cancel by calling okPressed or cancelPressed. NO_ID is not
		// handled there, so it is sent to noPressed here afterwards.
		super.buttonPressed(buttonId);
		if (buttonId == IDialogConstants.NO_ID) {
			noPressed();
		}

	}


	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed() {

		// Read here because the Text widgets are disposed once super.okPressed() closes the
		// dialog; the getters depend on these copies.
		userStr = login.getText();
		paswordStr=password.getText();
		 
		
		super.okPressed();
	}




	/**
	 * Event handler function  - called when the
	 * user press No button
	 */
	protected void noPressed() {

		// Sets NO_ID before close() so that openDialog returns it instead of OK or CANCEL.
		setReturnCode(IDialogConstants.NO_ID);
		close();
	}




	/**
	 * Creates the Login button of the button bar.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// Login is the only button and the default one, so pressing Enter in either field submits.
		createButton(parent, IDialogConstants.OK_ID, "Login", true);

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#getInitialSize()
	 */
	@Override
	protected Point getInitialSize() {
		// A fixed 300 by 200 pixel size replaces the computed preferred size.
		return new Point(300, 200);
	}

	public int openDialog() {

		// Blocks until the dialog closes. Returns OK after Login, NO_ID from noPressed, or CANCEL
		// when the window is closed.
		return this.open();

	}
	
	
	public String getUserStr() {
		return userStr;
	}




	public String getPaswordStr() {
		return paswordStr;
	}


}
