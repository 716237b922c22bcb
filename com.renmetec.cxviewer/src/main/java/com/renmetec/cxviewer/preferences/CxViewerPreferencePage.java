/*
 * Preference page for the plugin's own preference store, built from JFace field editors. Values
 * are checked, loaded and saved by FieldEditorPreferencePage. The editors cover the scan status
 * polling interval, the reconnect attempt count, the reconnect interval, the perspective-switch
 * mode, an optional validate-fix checkbox and the maximum number of graph nodes rendered. Three of
 * the integer editors are given valid ranges from PreferenceConstants.
 */
package com.renmetec.cxviewer.preferences;

import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxViewerPlugin;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class CxViewerPreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage {

	public CxViewerPreferencePage() {
		// GRID lays each editor out in rows of a grid, with labels and controls aligned in
		// columns.
		super(GRID);
		// The store is set in the constructor, before createFieldEditors runs, so the editors load
		// from and save to the plugin's store.
		setPreferenceStore(CxViewerPlugin.getDefault()
				.getPreferenceStore());
	}

	/**
	 * Creates the field editors.
	 */
	public void createFieldEditors() {
		IntegerFieldEditor getStatusTimeEditor = new IntegerFieldEditor(
				PreferenceConstants.TIME_GET_STATUS_OF_SCAN,
				CxMessages.Preferences_TIME_GET_STATUS_OF_SCAN,
				this.getFieldEditorParent());

		// A value outside this range marks the page invalid and blocks OK until it is corrected.
		getStatusTimeEditor.setValidRange(PreferenceConstants.PACK_SCAN_UPDATE_INTERVAL_MIN,
				PreferenceConstants.PACK_SCAN_UPDATE_INTERVAL_MAX);
		addField(getStatusTimeEditor);

		IntegerFieldEditor reconnectAttemptEditor = new IntegerFieldEditor(
				PreferenceConstants.SCAN_RECONNECT_ATTEMPTS,
				CxMessages.CxViewerPreferencePage_Reconnect_attempt_num,
				this.getFieldEditorParent());
		// No range is set here, so only the editor's default integer check applies.
		addField(reconnectAttemptEditor);

		IntegerFieldEditor reconnectIntervalEditor = new IntegerFieldEditor(
				PreferenceConstants.SCAN_RECONNECT_ATTEMPTS_INTERVAL,
				CxMessages.CxViewerPreferencePage_Reconnet_interval,
				this.getFieldEditorParent());
		reconnectIntervalEditor.setValidRange(PreferenceConstants.PACK_SCAN_RECONNECT_INTERVAL_MIN,
				PreferenceConstants.PACK_SCAN_RECONNECT_INTERVAL_MAX);
		addField(reconnectIntervalEditor);

		// One column of radio buttons. Each pair is label then stored value, so the store holds
		// "prompt", "always" or "never". The final true puts the buttons in a titled group box.
		addField(new RadioGroupFieldEditor(PreferenceConstants.SWITCH_PERSP_MODE,
				CxMessages.CxViewerPreferencePage_0, 1,
				new String[][] {
						new String[] { CxMessages.CxViewerPreferencePage_1,
								"prompt" },
						new String[] { CxMessages.CxViewerPreferencePage_2,
								"always" },
						new String[] { CxMessages.CxViewerPreferencePage_3,
								"never" } },
				getFieldEditorParent(), true));
		
		// The permission is read once, when the field editors are created. The checkbox appears
		// only if incremental scans are permitted at that moment, and the model must be available
		// when the page opens.
		if (CxViewerPlugin.getDefault().getController().getModel().isIncrementalScanPermitted()) {
			BooleanFieldEditor enableValidateFixEditor = new BooleanFieldEditor(PreferenceConstants.ENABLE_VALIDATE_FIX, 
					CxMessages.CxViewerPreferencePage_EnableValidFix, this.getFieldEditorParent());
			addField(enableValidateFixEditor);
		}
		
		IntegerFieldEditor graphMaxNodesRenderedEditor = new IntegerFieldEditor(
			PreferenceConstants.MAX_GRAPH_NODES_RENDERED,
				CxMessages.CxViewerPreferencePage_4,
				this.getFieldEditorParent());
		// Limits the node count the user can enter to the range given by the two
		// PreferenceConstants limits.
		graphMaxNodesRenderedEditor.setValidRange(PreferenceConstants.GRAPH_NODES_RENDER_LIMITATION_MIN,
				PreferenceConstants.GRAPH_NODES_RENDER_LIMITATION_MAX);
		addField(graphMaxNodesRenderedEditor);
	}

	/**
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {

	}
}
