package com.renmetec.cxviewer.toolwindow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.ServerFixture;
import com.renmetec.cxviewer.ws.CxWebService;
import com.renmetec.stubs.server.Store;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The CxGrid tool window shows the bound scan's results with the session's token, renewing it
 * when it is about to expire; a page that sends it to the login page shows the loading page.
 */
public class CxWebComponentTest {

    private ServerFixture fixture;

    @After
    public void tearDown() throws Exception {
        fixture.stop();
    }

    @Test
    public void boundScanIsShownWithARenewedToken() throws Exception {
        // tokens of 20 s are within the plug-in's 30 s renewal margin from the start
        bindScan(20);
        // Taken before the view opens, to show that the view renewed it.
        String token = CxWebService.sessionData.getAccessToken();

        CxGridTreeComponent grid = open();

        ServerFixture.await(() -> text(grid).contains("Hardcoded_Password") && text(grid).contains("Login.java"));
        assertNotEquals(token, CxWebService.sessionData.getAccessToken());

        // navigating again, as Retrieve does, gives the event thread back while the page loads
        boolean[] shownAtOnce = new boolean[1];
        // Navigate and read in one event-thread run: were the page loaded there, its text would
        // already show.
        SwingUtilities.invokeAndWait(() -> {
            grid.navigate();
            shownAtOnce[0] = text(grid).contains("Hardcoded_Password");
        });
        assertFalse(shownAtOnce[0]);
        ServerFixture.await(() -> text(grid).contains("Hardcoded_Password"));
    }

    @Test
    public void loginPageIsReplacedByTheLoadingPage() throws Exception {
        bindScan(300);
        // The server forgets the token, so the results page sends the view to the login page.
        fixture.server.getStore().logout(CxWebService.sessionData.getAccessToken());

        CxGridTreeComponent grid = open();

        // getText gives the markup, so the loading page is known by its image path.
        ServerFixture.await(() -> grid.browser.pane().getText().contains("/CxWebclient/images/icons/telerik_load.gif"));
    }

    /**
     * Signs in and binds the project to a finished scan with one result.
     */
    private void bindScan(int tokenLifetime) throws Exception {
        fixture = new ServerFixture(tokenLifetime, System.getProperty("java.io.tmpdir"));
        Store store = fixture.server.getStore();
        Store.Scan scan = store.startScan(store.createProject("Shop", "1", 1, 1, true, "admin"),
                ServerFixture.zip("Login.java", "String dbPassword = \"secret\";"), false, true, "admin");
        store.poll(scan);
        store.poll(scan);
        CxViewerPlugin plugin = CxViewerPlugin.getInstance(fixture.project);
        // A first call signs the shared session in, so sessionData holds a token.
        plugin.getCxWebService().getSastClient().getTeamList();
        plugin.getBindProject().setProjectIDScanId(fixture.project, scan.project.id, scan.id);
    }

    /**
     * @return the view as the tool window factory makes it; it loads the bound scan once set up
     */
    private CxGridTreeComponent open() throws Exception {
        CxGridTreeComponent[] grid = new CxGridTreeComponent[1];
        SwingUtilities.invokeAndWait(() -> {
            // Made and set up on the event thread, as Swing components must be.
            grid[0] = new CxGridTreeComponent();
            grid[0].init(fixture.project);
        });
        return grid[0];
    }

    private static String text(CxWebComponent view) {
        try {
            // The document's plain text, without markup, unlike getText above.
            return view.browser.pane().getDocument().getText(0, view.browser.pane().getDocument().getLength());
        } catch (javax.swing.text.BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }
}
