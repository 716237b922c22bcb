/*
 * Edits a comment and shows earlier comments in a history box under the buttons. The constructor
 * splits the incoming remark with Utils.parseComments, and createButtonBar later prints those
 * entries newest first below the standard Save and Cancel bar. The edit box starts empty, and Save
 * replaces the stored remark with only the newly typed text. getRemark therefore returns that new
 * text after Save and the original constructor string otherwise. Callers should check the code
 * from openDialog before reading getRemark.
 */
package com.renmetec.cxviewer.ui.dialogs;

import com.renmetec.cxviewer.utils.Utils;

import java.util.List;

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

public class EditRemarkDialog extends Dialog {
	/**
	 * Starts as the full string passed in; only okPressed overwrites it.
	 */
	private String remark;
	private Text textRemark;
	private Text prevRemarks;
	/**
	 * The history loop reads this from the end to show the newest first, so the last entry is
	 * treated as the newest.
	 */
	private List<String> comments;
	
	public EditRemarkDialog(Shell parentShell, String remark) {
		super(parentShell);
		this.remark = remark;
		this.comments = Utils.parseComments(remark);
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Edit Comment");
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		// The spacing and margin of the base area's GridLayout are then cut to 1 pixel each.
		Composite container = (Composite) super.createDialogArea(parent);
		((GridLayout)container.getLayout()).verticalSpacing = 1;
		((GridLayout)container.getLayout()).marginHeight = 1;
		Composite main = new Composite(container, SWT.NONE);

		GridData gd_main = new GridData(GridData.FILL_BOTH);
		// Requests 100 pixels of height for the label and edit box.
		gd_main.heightHint = 100;
		gd_main.grabExcessVerticalSpace = true;
		gd_main.grabExcessVerticalSpace = true;
		main.setLayoutData(gd_main);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 1;
		layout.marginWidth = 1;
		layout.verticalSpacing = 1;
		layout.horizontalSpacing = 1;

		main.setLayout(layout);
		Label label = new Label(main, SWT.NONE);
		label.setText("Comments");
		label.setLayoutData(getLabelGridData());
		// Starts empty; the existing remark is not loaded here and appears only in the history
		// box.
		textRemark = new Text(main, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		textRemark.setLayoutData(getMultiLineTextFieldGridData());
		
		return container;
	}

	@Override
	protected Control createButtonBar(Composite parent) {
		// Wraps the standard button bar in a one-column composite so the history label and box can
		// sit below the buttons.
		Composite main = new Composite(parent, SWT.NONE);

		GridData gd_main = new GridData(GridData.FILL_BOTH);
		gd_main.heightHint = 150;
		gd_main.grabExcessHorizontalSpace = true;
		gd_main.horizontalAlignment = SWT.FILL;
		main.setLayoutData(gd_main);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 1;     
		// Only the bottom margin uses the dialog-unit margin; the top stays at 1 pixel so the
		// buttons sit close to the edit area.
		layout.marginBottom =  convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = 5;     
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
         
		main.setLayout(layout);
        
         
		// The base bar is created inside main first, so it takes the top row; its own layout
		// margins are then cut to 1 pixel.
		Composite bb = (Composite)super.createButtonBar(main);
		((GridLayout)bb.getLayout()).verticalSpacing = 1;
		((GridLayout)bb.getLayout()).marginHeight = 1;
		((GridLayout)bb.getLayout()).marginRight = 1;
		((GridLayout)bb.getLayout()).marginWidth = 1;
		Label label = new Label(main, SWT.NONE);
		label.setText("Comments History");
		label.setLayoutData(getLabelGridData());
		prevRemarks = new Text(main, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		prevRemarks.setLayoutData(getMultiLineListFieldGridData());
         
		// Newest comments first
		StringBuilder sb = new StringBuilder();
		// Walks the list backwards: entries A, B, C appear as C, B, A, each on its own line. An
		// empty list leaves the box empty.
		for(int i = comments.size() - 1; i >= 0; i--) {
			sb.append(comments.get(i));
			sb.append("\n");
		}
		prevRemarks.setText(sb.toString());
		
		
		return main;
	}
	
	private GridData getLabelGridData() {
		int margin = 1;
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.horizontalIndent = margin;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = false;
		return data;
	}
	
	
	private GridData getMultiLineTextFieldGridData() {
		int margin =  1;
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		// Gives the edit box 190 pixels of height, against 80 for the history box.
		data.heightHint = 190;
		data.horizontalIndent = margin;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		return data;
	}
	
	private GridData getMultiLineListFieldGridData() {
		int margin =  1;
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.widthHint = 200;
		data.heightHint = 80;
		data.horizontalIndent = margin;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		return data;
	}

	/**
	 * The base class acts only on OK and Cancel. NO_ID closes the dialog with return code NO_ID.
	 */
	@Override
	protected void buttonPressed(int buttonId) {
		super.buttonPressed(buttonId);
		if (buttonId == IDialogConstants.NO_ID) {
			noPressed();
		}

	}
	
	@Override
	protected void okPressed() {
		// Reads the text before super.okPressed closes the dialog and disposes the widget.
		remark = textRemark.getText();
		super.okPressed();
	}
	
	protected void noPressed() {
		// Sets the code before close so open returns NO_ID.
		setReturnCode(IDialogConstants.NO_ID);
		close();
	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, OK, "Save", true);
		createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false);
	}

	protected Point getInitialSize() {
		return new Point(500, 300);
	}

	/**
	 * Returns OK after Save, CANCEL on Cancel or close, and NO_ID after a button with id NO_ID.
	 */
	public int openDialog() {
		return open();
	}

	public String getRemark() {
		return remark;
	}
}
