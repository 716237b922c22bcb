/*
 * Asks for a single free-text comment with Save and Cancel, with no history shown. Save copies the
 * typed text into remark before the base dialog closes. After Cancel or close, getRemark still
 * returns null, so callers check the code from openDialog first.
 */
package com.renmetec.cxviewer.ui.dialogs;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class EditRemarksDialog extends Dialog {
	/**
	 * Null until Save is pressed.
	 */
	private String remark;
	private Text textRemark;

	public EditRemarksDialog(Shell parentShell) {
		super(parentShell);
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Edit Comments");
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		
		Composite main = new Composite(container, SWT.NONE);

		GridData gd_main = new GridData(GridData.FILL_BOTH);
		gd_main.heightHint = 130;
		main.setLayoutData(gd_main);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;     
		layout.marginWidth = 5;
		layout.verticalSpacing = 5;     
		layout.horizontalSpacing = 5;

		main.setLayout(layout);
		Label label = new Label(main, SWT.NONE);
		label.setText("Comments");
		label.setLayoutData(getLabelGridData());
		textRemark = new Text(main, SWT.BORDER | SWT.MULTI | SWT.WRAP);
		textRemark.setLayoutData(getMultiLineTextFieldGridData());
		
		
		return container;
	}

	private GridData getMultiLineTextFieldGridData() {
		// Indents the text box by the widest decoration width FieldDecorationRegistry reports.
		int margin =  FieldDecorationRegistry.getDefault().getMaximumDecorationWidth();
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.widthHint = 200;
		// Height is ten times the dialog font's point height, taken as pixels; e.g. a 9-point font
		// gives 90.
		data.heightHint = JFaceResources.getDialogFont().getFontData()[0].getHeight() * 10;
		data.horizontalIndent = margin;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		return data;
	}
	
	
	private GridData getLabelGridData() {
		int margin = 5;
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.horizontalIndent = margin;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = false;
		return data;
	}

	@Override
	protected void buttonPressed(int buttonId) {
		super.buttonPressed(buttonId);
		// The base class ignores ids other than OK and Cancel. NO_ID closes with return code NO_ID.
		if (buttonId == IDialogConstants.NO_ID) {
			noPressed();
		}

	}
	
	@Override
	protected void okPressed() {
		// Reads the text while the widget still exists, before super.okPressed closes the dialog.
		remark = textRemark.getText();
		super.okPressed();
	}
	
	protected void noPressed() {
		// Setting the code before close makes open return NO_ID rather than CANCEL.
		setReturnCode(IDialogConstants.NO_ID);
		close();
	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, OK, "Save", true);
		createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false);
	}

	protected Point getInitialSize() {
		return new Point(350, 240);
	}

	public int openDialog() {
		return open();
	}

	public String getRemark() {
		return remark;
	}
}
