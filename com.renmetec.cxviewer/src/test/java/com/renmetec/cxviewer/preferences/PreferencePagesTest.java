/*
 * Builds the General and Pack Sources preference pages in a fresh shell, changes their fields,
 * calls performOk, and reads the values back through CxModel or straight from the plug-in's
 * preference store. The General page's Text fields are found in widget order by a recursive walk,
 * so the tests depend on that order: poll interval, reconnect attempts, reconnect interval, graph
 * node limit. Check boxes and radio buttons are changed through select, which also fires the
 * Selection event. The After method disposes the shell and resets every key the tests can change,
 * because all tests share the one store.
 */
package com.renmetec.cxviewer.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.PluginFixture;

/**
 * The General and Pack Sources preference pages: what they store is what the scan code reads.
 */
public class PreferencePagesTest {

	private final CxController controller = PluginFixture.controller();
	private final IPreferenceStore store = CxViewerPlugin.getDefault().getPreferenceStore();
	private final Shell shell = new Shell(Display.getDefault());

	/** Other tests read the defaults. */
	@After
	public void restoreDefaults() {
		shell.dispose();
		// Each key is reset even when its test never touched it, so a test that fails midway still
		// leaves the defaults behind.
		for (String key : new String[] { PreferenceConstants.TIME_GET_STATUS_OF_SCAN, PreferenceConstants.SCAN_RECONNECT_ATTEMPTS,
				PreferenceConstants.SCAN_RECONNECT_ATTEMPTS_INTERVAL, PreferenceConstants.SWITCH_PERSP_MODE,
				PreferenceConstants.ENABLE_VALIDATE_FIX, PreferenceConstants.MAX_GRAPH_NODES_RENDERED,
				PreferenceConstants.PACK_IGNORED_FOLDERS, PreferenceConstants.PACK_IGNORED_EXTENSIONS,
				PreferenceConstants.MAX_PACKED_SIZE }) {
			store.setToDefault(key);
		}
	}

	@Test
	public void generalPageValuesReachTheScanCode() {
		CxViewerPreferencePage page = new CxViewerPreferencePage();
		page.createControl(shell);
		List<Text> texts = texts(shell, new ArrayList<Text>());
		// The list's toString gives the bracketed, comma-separated form compared here, in widget
		// order.
		assertEquals("[20, 3, 15, 2000]", values(texts));

		texts.get(0).setText("30");
		texts.get(1).setText("5");
		texts.get(2).setText("10");
		texts.get(3).setText("500");
		// Choosing the radio labelled CxViewerPreferencePage_3 must store "never" under
		// SWITCH_PERSP_MODE, as checked below.
		select(PluginFixture.button(shell, SWT.RADIO, CxMessages.CxViewerPreferencePage_3), true);
		select(PluginFixture.button(shell, SWT.CHECK, CxMessages.CxViewerPreferencePage_EnableValidFix), false);
		assertTrue(page.performOk());

		CxModel model = controller.getModel();
		assertEquals(30, model.getTimeGetStatusOfScan());
		assertEquals(5, model.getIntPreference(PreferenceConstants.SCAN_RECONNECT_ATTEMPTS));
		assertEquals(10, model.getIntPreference(PreferenceConstants.SCAN_RECONNECT_ATTEMPTS_INTERVAL));
		assertEquals(500, model.getIntPreference(PreferenceConstants.MAX_GRAPH_NODES_RENDERED));
		assertEquals("never", store.getString(PreferenceConstants.SWITCH_PERSP_MODE));
		assertFalse(store.getBoolean(PreferenceConstants.ENABLE_VALIDATE_FIX));
	}

	@Test
	public void pollIntervalOutsideItsRangeMakesThePageInvalid() {
		CxViewerPreferencePage page = new CxViewerPreferencePage();
		page.createControl(shell);
		Text pollInterval = texts(shell, new ArrayList<Text>()).get(0);
		// A poll interval of 4 is outside the allowed range; setText alone sends no KeyUp, so the
		// event is sent by hand to run the listener that rechecks the page.
		pollInterval.setText("4");
		pollInterval.notifyListeners(SWT.KeyUp, null);
		assertFalse(page.isValid());
	}

	@Test
	public void packSourcesPageStoresWhatThePackerReads() {
		PackSourcesPreferencePage page = new PackSourcesPreferencePage();
		page.createControl(shell);
		// The fields are read directly because the test sits in the page's package; "200" is the
		// stored default size.
		assertEquals("200", page.maxPackedSize.getText());
		page.ignoredDirs.setText("gen, bin");
		page.ignoredFiles.setText("log");
		page.maxPackedSize.setText("1");
		assertTrue(page.performOk());

		// the keys CxController.packProject reads before it calls ZipUtils
		assertEquals("gen, bin", store.getString("PackIgnoredFolders"));
		// Literal keys tie the test to the exact names stored, independent of PreferenceConstants.
		assertEquals("log", store.getString("PackIgnoredExtensions"));
		assertEquals(1, store.getInt("MaxPackSize"));
	}

	@Test
	public void nonPositivePackSizeIsRefused() {
		PackSourcesPreferencePage page = new PackSourcesPreferencePage();
		page.createControl(shell);
		page.maxPackedSize.setText("0");
		assertFalse(page.performOk());
		// The refusal is reported as the page's error message, not a plain message.
		assertEquals(CxMessages.PackSourcesPreferencePage_5, page.getErrorMessage());
	}

	private static void select(Button button, boolean selected) {
		button.setSelection(selected);
		// setSelection alone sends no event, so Selection is fired to run the page's handlers as a
		// click would.
		button.notifyListeners(SWT.Selection, null);
	}

	/**
	 * Depth-first walk in child order; it appends to the list passed in and returns that same
	 * list, so the first Text found is index 0.
	 */
	private static List<Text> texts(Composite parent, List<Text> found) {
		for (Control child : parent.getChildren()) {
			if (child instanceof Text) {
				found.add((Text) child);
			} else if (child instanceof Composite) {
				texts((Composite) child, found);
			}
		}
		return found;
	}

	private static String values(List<Text> texts) {
		List<String> values = new ArrayList<String>();
		for (Text text : texts) {
			values.add(text.getText());
		}
		return values.toString();
	}
}
