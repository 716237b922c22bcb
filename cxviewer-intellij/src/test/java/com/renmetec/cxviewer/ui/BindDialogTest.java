/*
 * Builds two finished scans on the fixture's server and loads the project list into
 * ProjectDetails. It then opens BindDialog and finds its window, OK button and table by walking
 * the Swing component tree. The row edits and the OK press run on the event thread in one
 * invokeAndWait, and the binding is then awaited rather than asserted at once.
 */
package com.renmetec.cxviewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.ServerFixture;
import com.renmetec.cxviewer.tasks.ProjectDetails;
import com.renmetec.stubs.server.Store;
import com.intellij.ui.table.TableView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Bind: the dialog lists the server's projects sorted by name; OK, enabled while a row is chosen,
 * binds the project to the chosen row's latest scan.
 */
public class BindDialogTest {

    private ServerFixture fixture;

    @Before
    public void setUp() throws Exception {
        // 300 s tokens lie well outside the plug-in's 30 s renewal margin, so no renewal happens
        // during the test.
        fixture = new ServerFixture(300, System.getProperty("java.io.tmpdir"));
    }

    @After
    public void tearDown() throws Exception {
        fixture.stop();
    }

    @Test
    public void okBindsTheClickedRowOfTheSortedTable() throws Exception {
        // Zeta is created first, so Alpha showing up in row 0 proves the table sorts by name, not
        // by creation order.
        finishedScan("Zeta");
        long alphaScanId = finishedScan("Alpha");
        ProjectDetails details = new ProjectDetails();
        // The server's projects are loaded before the dialog is built, so the dialog opens with
        // its rows filled.
        details.resolve(CxViewerPlugin.getInstance(fixture.project).getCxWebService().getSastClient());
        Container[] dialog = new Container[1];
        SwingUtilities.invokeAndWait(() -> {
            new BindDialog(fixture.project, details);
            for (Window window : Window.getWindows()) {
                // The dialog object is not kept, so it is picked out of all open windows by its
                // title; if several match, the last one wins.
                dialog[0] = window instanceof JDialog && "Renmetec Projects".equals(((JDialog) window).getTitle()) ? (JDialog) window : dialog[0];
            }
        });
        JButton ok = (JButton) find(dialog[0], c -> c instanceof JButton && "OK".equals(((JButton) c).getText()));
        TableView<?> table = (TableView<?>) find(dialog[0], c -> c instanceof TableView);
        // No row is chosen yet, so OK has to start disabled.
        assertFalse(ok.isEnabled());

        SwingUtilities.invokeAndWait(() -> {
            // a double click on the first row shown: "Alpha"
            table.editCellAt(0, 0, null);
            // the row chosen and then deselected leaves nothing to bind
            table.clearSelection();
            assertFalse(ok.isEnabled());
            // Choosing Alpha again enables OK before the click.
            table.editCellAt(0, 0, null);
            ok.doClick();
        });

        // Waits until the binding holds Alpha's scan id. A wrong row would leave Zeta's id or
        // none, and the await would not succeed.
        ServerFixture.await(() -> CxViewerPlugin.getInstance(fixture.project).getBindProject().getScanId() == alphaScanId);
    }

    /**
     * @return the id of a finished scan of a new project
     */
    private long finishedScan(String name) throws Exception {
        Store store = fixture.server.getStore();
        Store.Scan scan = store.startScan(store.createProject(name, "1", 1, 1, true, "admin"),
                ServerFixture.zip("A.java", "int a;"), false, true, "admin");
        // The scan is polled twice so that it is finished, which gives the new project a latest
        // scan to bind.
        store.poll(scan);
        store.poll(scan);
        return scan.id;
    }

    /**
     * Depth-first search: a component is tested before its children, the first match wins, and
     * null means none matched.
     */
    private static Component find(Container parent, Predicate<Component> wanted) {
        for (Component c : parent.getComponents()) {
            // A component that fails the test but is a container is searched in turn.
            Component found = wanted.test(c) ? c : c instanceof Container ? find((Container) c, wanted) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
