package com.renmetec.cxviewer.preferences;

import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxViewerPlugin;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for the plugin, saved to the plugin's own preference store under the keys used
 * here.
 */
public class CxViewerPreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage {

	public CxViewerPreferencePage() {
		super(GRID);
		setPreferenceStore(CxViewerPlugin.getDefault()
				.getPreferenceStore());
	}

	/**
	 * Creates the field editors.
	 */
	public void createFieldEditors() {
		IntegerFieldEditor getStatusTimeEditor = new IntegerFieldEditor(
				"TimeGetStatusOfScan",
				CxMessages.Preferences_TIME_GET_STATUS_OF_SCAN,
				this.getFieldEditorParent());

		// Status polling time is limited to 5..600; values outside the range block saving the
		// page.
		getStatusTimeEditor.setValidRange(5, 600);
		addField(getStatusTimeEditor);

		IntegerFieldEditor reconnectAttemptEditor = new IntegerFieldEditor(
				"ScanReconnectAttemptsCount",
				CxMessages.CxViewerPreferencePage_Reconnect_attempt_num,
				this.getFieldEditorParent());
		// No range is set, so any integer the editor accepts is kept as the reconnect attempt
		// count.
		addField(reconnectAttemptEditor);

		IntegerFieldEditor reconnectIntervalEditor = new IntegerFieldEditor(
				"ScanReconnectAttemptsInterval",
				CxMessages.CxViewerPreferencePage_Reconnet_interval,
				this.getFieldEditorParent());
		// Interval is limited to 1..600, so zero or negative waits cannot be saved.
		reconnectIntervalEditor.setValidRange(1, 600);
		addField(reconnectIntervalEditor);

		// Stored values are prompt, always or never; one column lists the three choices
		// vertically.
		addField(new RadioGroupFieldEditor("SwitchPerspMode",
				CxMessages.CxViewerPreferencePage_0, 1,
				new String[][] {
						new String[] { CxMessages.CxViewerPreferencePage_1,
								"prompt" },
						new String[] { CxMessages.CxViewerPreferencePage_2,
								"always" },
						new String[] { CxMessages.CxViewerPreferencePage_3,
								"never" } },
				getFieldEditorParent(), true));
		
		// The validate-fix checkbox appears only when the model permits incremental scans; this
		// needs a non-null model when the page opens. Without it the incremental scan action stays
		// disabled.
		if (CxViewerPlugin.getDefault().getController().getModel().isIncrementalScanPermitted()) {
			BooleanFieldEditor enableValidateFixEditor = new BooleanFieldEditor("EnableValidateFix", 
					CxMessages.CxViewerPreferencePage_EnableValidFix, this.getFieldEditorParent());
			addField(enableValidateFixEditor);
		}
		
		IntegerFieldEditor graphMaxNodesRenderedEditor = new IntegerFieldEditor(
			"MaxGraphsNodesRendered",
				CxMessages.CxViewerPreferencePage_4,
				this.getFieldEditorParent());
		// Caps the graph size at 1..10000 nodes rendered.
		graphMaxNodesRenderedEditor.setValidRange(1, 10000);
		addField(graphMaxNodesRenderedEditor);
	}

	/**
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {

	}
}
