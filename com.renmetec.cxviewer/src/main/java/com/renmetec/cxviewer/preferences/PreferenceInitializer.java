/*
 * Registers default values in the plugin preference store; they apply wherever no user value has
 * been stored and are what the getDefault calls in the preference pages return.
 */
package com.renmetec.cxviewer.preferences;

import com.renmetec.cxviewer.CxViewerPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

public class PreferenceInitializer extends AbstractPreferenceInitializer {

	
	public void initializeDefaultPreferences() {
		
		IPreferenceStore store = CxViewerPlugin.getDefault().getPreferenceStore();
		// The two intervals and the attempt count are plain integers with no unit stored alongside
		// them.
		store.setDefault(PreferenceConstants.TIME_GET_STATUS_OF_SCAN, 20);
		store.setDefault(PreferenceConstants.SCAN_RECONNECT_ATTEMPTS, 3);
		store.setDefault(PreferenceConstants.SCAN_RECONNECT_ATTEMPTS_INTERVAL, 15);
		store.setDefault(PreferenceConstants.ENABLE_VALIDATE_FIX, true);
		store.setDefault(PreferenceConstants.WS_SERVERNAME, "");
		// Stored as the string "false" rather than as a boolean.
		store.setDefault(PreferenceConstants.TRUST_ALL_CERTIFICATES, "false");
		store.setDefault(PreferenceConstants.WS_USERNAME, "");
		store.setDefault(PreferenceConstants.WS_PASSWORD, "");
		store.setDefault(PreferenceConstants.MAX_GRAPH_NODES_RENDERED, 2000);
		// Separated by ", "; PackSourcesPreferencePage.parseString trims each entry, so the spaces
		// do not become part of the folder names.
		store.setDefault(PreferenceConstants.PACK_IGNORED_FOLDERS, "_cvs, .svn, .hg, .git, .bzr, bin, obj, backup");
		// Positive, as the packing page's validator requires.
		store.setDefault(PreferenceConstants.MAX_PACKED_SIZE, 200);
		// Two literals concatenated; the first ends in ", " so that its last entry and the second
		// literal's first entry stay separate.
		store.setDefault(PreferenceConstants.PACK_IGNORED_EXTENSIONS, 
			    "DS_Store, ipr, iws, bak, tmp, aac, aif, iff, m3u, mid, mp3, mpa, ra, wav, wma, 3g2, 3gp, asf, asx, avi, flv, mov, mp4, mpg, rm, swf, vob, wmv, bmp, gif, jpg, png, psd, tif, swf, jar, zip, rar, exe, dll, pdb, 7z, gz, tar.gz, tar, " +
			    "ahtm, ahtml, fhtml, hdm, hdml, hsql, ht, hta, htc, htd, htmls, ihtml, mht, mhtm, mhtml, ssi, stm, stml, ttml, txn, xhtm, xhtml, class, iml");
		store.setDefault(PreferenceConstants.SWITCH_PERSP_MODE, "prompt");
		store.setDefault(PreferenceConstants.PLUGIN_UPD_VERSION_1_3_X, false);
		store.setDefault(PreferenceConstants.PLUGIN_UPD_VERSION_1_6_X, false);
		store.setDefault(PreferenceConstants.ALLOW_TO_CHANGE_NOT_EXPLOITABLE, true);
	}

}
