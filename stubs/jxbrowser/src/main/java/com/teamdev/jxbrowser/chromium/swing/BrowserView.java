/*
 * Stand-in for the embedded browser, older API (com.teamdev.jxbrowser.chromium): the Swing
 * component that shows a Browser's page.
 */
package com.teamdev.jxbrowser.chromium.swing;

import com.teamdev.jxbrowser.chromium.Browser;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shows the page of a {@link Browser}, scrolled when it does not fit.
 */
public class BrowserView extends JPanel {

	private static final long serialVersionUID = 1L;

	public BrowserView(Browser browser) {
		super(new BorderLayout());
		add(new JScrollPane(browser.getPane()), BorderLayout.CENTER);
	}
}
