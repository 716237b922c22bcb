/*
 * Shows a dialog that collects a project name, description, preset, team and two privacy flags for
 * a source upload, prefilled from the StartScanData passed in. createDialogArea builds one grid
 * row per field, and the two checkboxes are linked so that a private project forces a private
 * scan. okPressed validates the inputs, writes them back into StartScanData and the controller's
 * model, and only then closes the dialog. For a bound scan it closes without checking or writing
 * anything. openDialog turns the window return code into a boolean.
 */
package com.renmetec.cxviewer.ui.dialogs;

import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.data.StartScanData;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class UploadSourceDialog extends Dialog {

	private Text textProjectName;
	private Text textDescription;
	private Combo comboPreset;
	private Combo comboTeam;
	private Button privateProject;
	private Button privateScan;
	/**
	 * Read to prefill the fields and written back by okPressed, so the caller sees the user's
	 * choices in this same object after the dialog closes.
	 */
	private StartScanData startScanData;

	public UploadSourceDialog(Shell parentShell, StartScanData startScanData) {
		super(parentShell);
		this.startScanData = startScanData;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(CxMessages.UploadSourceDialog_title);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		Composite main = new Composite(container, SWT.NONE);
		main.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;

		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);

		main.setLayout(layout);

		// Each helper adds a label and a field, filling one row of the two-column grid, so this
		// call order is the on-screen order; the checkboxes span both columns.
		createProjectNameField(main);
		createProjectDescriptionField(main);
		createPresetField(main);
		createTeamField(main);
		createPrivateProjectCheckbox(main);
		createPrivateScanCheckbox(main);
		return container;
	}

	private void createTeamField(Composite main) {
		Label label = new Label(main, SWT.LEFT);
		label.setText(CxMessages.UploadSourceDialog_label_Team);
		comboTeam = new Combo(main, SWT.READ_ONLY | SWT.BORDER | SWT.DROP_DOWN);
		// Names are copied in list order so that combo index i matches teams list index i, which
		// okPressed relies on to look up the team id.
		int teamsNum = startScanData.getTeamsList().size();
		String[] teams = new String[startScanData.getTeamsList().size()];
		for (int i = 0; i < teamsNum; i++) {
			teams[i] = startScanData.getTeamsList().get(i).getName();

		}
		comboTeam.setItems(teams);

		// The first team is preselected.
		comboTeam.select(0);
		comboTeam.setLayoutData(createGridLayoutData());

	}

	private void createPresetField(Composite main) {
		Label label = new Label(main, SWT.LEFT);
		label.setText(CxMessages.UploadSourceDialog_label_Preset);
		comboPreset = new Combo(main, SWT.READ_ONLY | SWT.BORDER | SWT.DROP_DOWN);
		comboPreset.setItems(startScanData.getPresetNames());
		int selectedPreset;
		selectedPreset = startScanData.getSelectedPresetIndex();
		// An index of -1 means StartScanData holds no preselection, so the first preset is shown
		// instead.
		if (selectedPreset != -1) {
			comboPreset.select(selectedPreset);
		} else {
			comboPreset.select(0);
		}
		comboPreset.setLayoutData(createGridLayoutData());
	}

	private void createProjectDescriptionField(Composite main) {
		Label label = new Label(main, SWT.LEFT);
		label.setText(CxMessages.UploadSourceDialog_label_Description);
		textDescription = new Text(main, SWT.MULTI | SWT.WRAP | SWT.BORDER);
		// With no stored description the default is the project name plus a suffix, for example
		// "Demo" becomes "Demo Description".
		if (startScanData.getDescription() != null)
			textDescription.setText(startScanData.getDescription());
		else
			textDescription.setText(startScanData.getProjectNameOnWS() + " Description");
		textDescription.selectAll();
		textDescription.setLayoutData(getMultiLineTextFieldGridData());

	}

	private void createProjectNameField(Composite main) {
		Label label = new Label(main, SWT.LEFT);
		label.setText(CxMessages.UploadSourceDialog_label_ProjectName);
		textProjectName = new Text(main, SWT.BORDER);
		String initialProjName = startScanData.getProjectNameOnWS();
		// A null name becomes empty. A 250-character name keeps its first 199 characters plus "~",
		// giving exactly 200, the same as the text limit below.
		if (initialProjName == null)
			initialProjName = "";
		else if (initialProjName.length() > 200)
			// Truncate to the 200 character limit, marking the cut with "~"
			initialProjName = initialProjName.substring(0, 199) + "~";
		textProjectName.setText(initialProjName);
		textProjectName.setTextLimit(200);
		// Selecting the prefilled text lets the user's first keystroke replace it.
		textProjectName.selectAll();
		textProjectName.setLayoutData(createGridLayoutData());

	}
	
	private void createPrivateProjectCheckbox(Composite main) {
		privateProject = new Button(main, SWT.CHECK);
		privateProject.setText(CxMessages.ProjectIsPrivate);
		// Starts checked, which matches the initial state of the scan checkbox: checked and
		// disabled.
		privateProject.setSelection(true);
		privateProject.setToolTipText(CxMessages.DescriptionOfPrivate);
		privateProject.setLayoutData(createGridLayoutDataWithSpan());
		
		privateProject.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent event) {
				selected(event);
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
				selected(event);
			}
			
			// A private project makes the scan private and disables the scan checkbox; unchecking
			// the project enables it, but its checked state is left as it was.
			private void selected(SelectionEvent event) {
				Button privatePrj = (Button) event.getSource();
				// The OR only ever turns the scan flag on here, so a scan the user had marked
				// private stays private.
				privateScan.setSelection(privateScan.getSelection() || privatePrj.getSelection());
				privateScan.setEnabled(! privatePrj.getSelection());
			}
		});
	}

	private void createPrivateScanCheckbox(Composite main) {
		privateScan = new Button(main, SWT.CHECK);
		privateScan.setText(CxMessages.ScanIsPrivate);
		privateScan.setSelection(true);
		privateScan.setToolTipText(CxMessages.DescriptionOfPrivate);
		// Disabled because the project starts private, which forces a private scan.
		privateScan.setEnabled(false);
		privateScan.setLayoutData(createGridLayoutDataWithSpan());
	}

	/**
	 * Builds layout data that fills both directions and grabs extra space. The height is five
	 * times the dialog font height, for example 9 gives 45, and the indent and extra width leave
	 * room for the widest field decoration.
	 */
	GridData getMultiLineTextFieldGridData() {
		int margin = FieldDecorationRegistry.getDefault().getMaximumDecorationWidth();

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.widthHint = 200 + margin;
		data.heightHint = JFaceResources.getDialogFont().getFontData()[0].getHeight() * 5;
		data.horizontalIndent = margin;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		return data;
	}

	/**
	 * Builds layout data for single-line fields: horizontal fill, a width of 200 plus the
	 * decoration width, and the same indent as the multi-line field.
	 */
	private GridData createGridLayoutData() {
		int margin = FieldDecorationRegistry.getDefault().getMaximumDecorationWidth();
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.widthHint = 200 + margin;
		data.horizontalIndent = margin;
		data.grabExcessHorizontalSpace = true;
		return data;
	}
	
	/**
	 * A span of 2 gives each checkbox a whole row, since it has no label in the first column.
	 */
	private GridData createGridLayoutDataWithSpan() {
		GridData data = createGridLayoutData();
		data.horizontalSpan = 2;
		return data;
	}

	@Override
	protected void okPressed() {
		// A bound scan skips all checks and leaves StartScanData unchanged.
		if (startScanData.isBoundScan()) {
			super.okPressed();
		} else {
			String projectName = textProjectName.getText();
			String description = textDescription.getText();
			int selectedPreset = comboPreset.getSelectionIndex();
			int selectedTeam= comboTeam.getSelectionIndex();
			boolean isValidName = false;

			try {
				// The name is checked on the server side against the selected team's id before the
				// empty check below. Any exception is reported and the dialog stays open.
				isValidName = CxViewerPlugin.getDefault().getController().checkProjectName(projectName, startScanData.getTeamsList().get(selectedTeam).getId() ) ;
			} catch (Exception e) {
				MessageDialog.openInformation(getShell(), "Project name check",
						"Error occurred during checking project name.\n" + e.getMessage());
				return;
			}			
			// Checks run in this order and only the first failure is shown. Because
			// super.okPressed is not reached, the dialog stays open for correction.
			if ((projectName == null) || (projectName.isEmpty())) {
				MessageDialog.openInformation(getShell(), CxMessages.UploadSourceDialog_0_title,
						CxMessages.UploadSourceDialog_0_message);
			} else if (!isValidName)
				MessageDialog.openInformation(getShell(), CxMessages.UploadSourceDialog_Invalid_data_title,
						CxMessages.UploadSourceDialog_Project_name_not_valid);
			else if ((description == null) || (description.isEmpty())) {
				MessageDialog.openInformation(getShell(), CxMessages.UploadSourceDialog_2_title,
						CxMessages.UploadSourceDialog_2_message);
			} else if (selectedPreset == -1) {
				MessageDialog.openInformation(getShell(), CxMessages.UploadSourceDialog_4_title,
						CxMessages.UploadSourceDialog_4_message);
			} else {
				// Values are stored only after every check passes, so a failed attempt leaves
				// StartScanData untouched.
				startScanData.setProjectNameOnWS(projectName);
				startScanData.setDescription(description);
				startScanData.selectedPreset(selectedPreset, comboPreset.getText());
				startScanData.selectedTeam(selectedTeam, comboTeam.getText());
				// The model stores public flags, so each private checkbox is inverted.
				CxViewerPlugin.getDefault().getController().getModel().setProjectPublic(!privateProject.getSelection());
				CxViewerPlugin.getDefault().getController().getModel().setScanPublic(!privateScan.getSelection());
				super.okPressed();
			}	
		}
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// OK is the default button, so pressing Enter also runs the validation in okPressed.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	/**
	 * 
	 * Open the dialog
	 * 
	 * @return true if to continue the operation or false if to cancel the
	 *         operation
	 */
	public boolean openDialog() {
		// Cancel or closing the window yields a non-OK code and therefore false.
		int returnCode = open();
		if (returnCode == Window.OK) {
			return true;
		}
		return false;
	}

}
