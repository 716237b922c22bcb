/*
 * Checks the perspective two ways. The first test passes createInitialLayout a dynamic proxy of
 * IPageLayout that answers getEditorArea, asserts that each folder is placed against a part
 * already created, and returns folder proxies that collect the view ids starting with
 * com.renmetec.; those ids and the perspective id must appear in plugin.xml. The second test marks
 * two update flags as done, leaves the 1.6 flag at its default, opens a window through
 * ResetPerspectiveWindowListener under a mocked workbench and activates the perspective twice,
 * expecting exactly one reset, then restores all three flags.
 */
package com.renmetec.cxviewer.ui.perspectives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.PluginFixture;
import com.renmetec.cxviewer.ResetPerspectiveWindowListener;
import com.renmetec.cxviewer.WSConstants;
import com.renmetec.cxviewer.preferences.PreferenceConstants;

/**
 * The layout the workbench gets from the plug-in's perspective, recorded through a page layout
 * that only notes the folders and views asked for.
 */
public class CxViewerPerspectiveTest {

	@Test
	public void foldersSplitExistingPartsAndHoldTheDeclaredViews() throws Exception {
		// The path is relative to the working directory, so the test must run from the plug-in
		// project's root.
		String pluginXml = new String(Files.readAllBytes(Paths.get("src/main/resources/plugin.xml")),
				StandardCharsets.UTF_8);
		List<String> parts = new ArrayList<String>();
		parts.add(IPageLayout.ID_EDITOR_AREA);
		List<String> ownViews = new ArrayList<String>();
		InvocationHandler folder = (proxy, method, args) -> {
			// Only the plug-in's own views are counted; platform views added to the same folders
			// are ignored.
			if (method.getName().equals("addView") && ((String) args[0]).startsWith("com.renmetec.")) {
				ownViews.add((String) args[0]);
			}
			// Every folder call returns null, which suits addView and the other void methods the
			// layout calls.
			return null;
		};
		IPageLayout layout = (IPageLayout) Proxy.newProxyInstance(IPageLayout.class.getClassLoader(),
				new Class<?>[] { IPageLayout.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getEditorArea":
						return IPageLayout.ID_EDITOR_AREA;
					// args[0] is the new folder's id and args[3] the reference part it is placed
					// against; each created folder becomes a valid reference for later folders.
					case "createFolder":
						// the workbench drops a folder placed against a part it does not know
						assertTrue(args[0] + " beside " + args[3], parts.contains(args[3]));
						parts.add((String) args[0]);
						return Proxy.newProxyInstance(IFolderLayout.class.getClassLoader(),
								new Class<?>[] { IFolderLayout.class }, folder);
					default:
						return null;
					}
				});

		new CxViewerPerspective().createInitialLayout(layout);

		// the six views CxView updates and reopens
		assertEquals(6, ownViews.size());
		for (String view : ownViews) {
			// The match is on the literal text, so the id attribute must come first in each view
			// element.
			assertTrue(view, pluginXml.contains("<view id=\"" + view + "\""));
		}
		// the id the window listener and CxView look the perspective up by
		assertTrue(pluginXml.contains("<perspective id=\"" + WSConstants.PERSP_ID + "\""));
	}

	@Test
	public void missingUpdateFlagResetsThePerspectiveOnlyOnce() throws Exception {
		PluginFixture.controller();
		IPreferenceStore store = CxViewerPlugin.getDefault().getPreferenceStore();
		// Only the 1.3 and 1.8 flags are set, so the 1.6 flag stays missing; the finally resets
		// all three.
		store.setValue(PreferenceConstants.PLUGIN_UPD_VERSION_1_3_X, true);
		store.setValue(PreferenceConstants.PLUGIN_UPD_VERSION_1_8_X, true);
		IWorkbenchPage page = mock(IWorkbenchPage.class);
		IPerspectiveDescriptor perspective = mock(IPerspectiveDescriptor.class);
		when(perspective.getId()).thenReturn(WSConstants.PERSP_ID);
		try (AutoCloseable workbench = PluginFixture.workbench(null)) {
			new ResetPerspectiveWindowListener().windowOpened(null);
			ArgumentCaptor<IPerspectiveListener> listener = ArgumentCaptor.forClass(IPerspectiveListener.class);
			// The active window is a Mockito mock, so verify can capture the perspective listener
			// the window listener registered.
			verify(PlatformUI.getWorkbench().getActiveWorkbenchWindow()).addPerspectiveListener(listener.capture());
			listener.getValue().perspectiveActivated(page, perspective);
			// The second activation must not reset again, which the times(1) check below confirms.
			listener.getValue().perspectiveActivated(page, perspective);
		} finally {
			store.setToDefault(PreferenceConstants.PLUGIN_UPD_VERSION_1_3_X);
			store.setToDefault(PreferenceConstants.PLUGIN_UPD_VERSION_1_6_X);
			store.setToDefault(PreferenceConstants.PLUGIN_UPD_VERSION_1_8_X);
		}

		verify(page, times(1)).resetPerspective();
	}
}
