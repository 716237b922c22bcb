// Stand-in for the embedded browser, newer API: the Swing component showing a browser's page.
package com.teamdev.jxbrowser.view.swing;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.teamdev.jxbrowser.browser.Browser;

public final class BrowserView extends JPanel {

    private static final long serialVersionUID = 1L;

    private BrowserView(Browser browser) {
        super(new BorderLayout());
        add(new JScrollPane(browser.pane()), BorderLayout.CENTER);
    }

    public static BrowserView newInstance(Browser browser) {
        return new BrowserView(browser);
    }
}
