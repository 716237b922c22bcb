package com.renmetec.cxviewer.ui.perspectives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.junit.Test;

import com.renmetec.cxviewer.WSConstants;

/**
 * The layout the workbench gets from the plug-in's perspective, recorded through a page layout
 * that only notes the folders and views asked for.
 */
public class CxViewerPerspectiveTest {

	@Test
	public void foldersSplitExistingPartsAndHoldTheDeclaredViews() throws Exception {
		String pluginXml = new String(Files.readAllBytes(Paths.get("src/main/resources/plugin.xml")),
				StandardCharsets.UTF_8);
		List<String> parts = new ArrayList<String>();
		parts.add(IPageLayout.ID_EDITOR_AREA);
		List<String> ownViews = new ArrayList<String>();
		InvocationHandler folder = (proxy, method, args) -> {
			if (method.getName().equals("addView") && ((String) args[0]).startsWith("com.renmetec.")) {
				ownViews.add((String) args[0]);
			}
			return null;
		};
		IPageLayout layout = (IPageLayout) Proxy.newProxyInstance(IPageLayout.class.getClassLoader(),
				new Class<?>[] { IPageLayout.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getEditorArea":
						return IPageLayout.ID_EDITOR_AREA;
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
			assertTrue(view, pluginXml.contains("<view id=\"" + view + "\""));
		}
		// the id the window listener and CxView look the perspective up by
		assertTrue(pluginXml.contains("<perspective id=\"" + WSConstants.PERSP_ID + "\""));
	}
}
