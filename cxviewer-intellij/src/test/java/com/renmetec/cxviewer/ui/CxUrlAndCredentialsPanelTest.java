/*
 * Opens the server settings page in a plain JFrame, filling it from the settings the way the
 * Settings dialog would. The page is then driven by finding its buttons, labels and fields by
 * their text. Clicks run on the event thread, while results that appear later, such as the
 * connection labels, are awaited. Each test gets a new fixture, and tearDown disposes the frame
 * before stopping the fixture.
 */
package com.renmetec.cxviewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.ServerFixture;
import com.renmetec.cxviewer.ws.CxWebService;
import com.bridenix.renmetec.cxviewer.settings.CxViewerPackConfigurable;
import com.intellij.openapi.options.ConfigurationException;

import java.awt.Component;
import java.awt.Container;
import java.net.ServerSocket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The settings pages: the server page's Test Connection and Logout against the stand-in server,
 * and the Advanced page refusing a size that is not a number.
 */
public class CxUrlAndCredentialsPanelTest {

    private ServerFixture fixture;
    /**
     * JUnit 4 makes a new instance for each test, so each test gets its own frame, which tearDown
     * disposes.
     */
    private final JFrame frame = new JFrame();
    private CxUrlAndCredentialsConfigurable page;

    @Before
    public void setUp() throws Exception {
        fixture = new ServerFixture(300, System.getProperty("java.io.tmpdir"));
    }

    @After
    public void tearDown() throws Exception {
        // The frame is disposed on the event thread, where Swing expects window work to run.
        SwingUtilities.invokeAndWait(frame::dispose);
        fixture.stop();
    }

    @Test
    public void testConnectionThenLogoutClosesTheSession() throws Exception {
        // getTeamList signs in first, so there is a session token to check after Logout.
        CxViewerPlugin.getInstance(fixture.project).getCxWebService().getSastClient().getTeamList();
        String token = CxWebService.sessionData.getAccessToken();
        Container panel = openServerPage();

        click(panel, "Test Connection");
        // The label appears only once the check is done, so it is awaited rather than read
        // straight after the click.
        ServerFixture.await(() -> find(panel, JLabel.class, "Server URL Validated"));
        click(panel, "Logout");

        // Logout must clear both the client's session data and the server's session for that
        // token.
        assertNull(CxWebService.sessionData);
        assertNull(fixture.server.getStore().sessionByToken(token));
    }

    @Test
    public void testConnectionToNoServerFails() throws Exception {
        // Binds a free port and closes it again, leaving a port that nothing listens on.
        try (ServerSocket closed = new ServerSocket(0)) {
            fixture.settings.setServerUrl("http://localhost:" + closed.getLocalPort());
        }
        Container panel = openServerPage();

        click(panel, "Test Connection");

        ServerFixture.await(() -> find(panel, JLabel.class, "Server Unreachable"));
    }

    @Test
    public void testConnectionAcceptingAllCertificatesLeavesOtherConnectionsChecked() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            fixture.settings.setServerUrl("https://localhost:" + closed.getLocalPort());
        }
        // Accepting all certificates must not change the JVM-wide HTTPS defaults; the assertSame
        // checks below test exactly that.
        fixture.settings.trustAllHosts = true;
        // Taken before the click, so any change to the defaults shows up as a different object
        // afterwards.
        SSLSocketFactory factory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        Container panel = openServerPage();

        click(panel, "Test Connection");

        // The port is closed, so the check fails, but it must still leave the defaults untouched.
        ServerFixture.await(() -> find(panel, JLabel.class, "Server Unreachable"));
        assertSame(factory, HttpsURLConnection.getDefaultSSLSocketFactory());
        assertSame(verifier, HttpsURLConnection.getDefaultHostnameVerifier());
    }

    @Test
    public void advancedPageRefusesASizeThatIsNoNumber() throws Exception {
        CxViewerPackConfigurable advanced = new CxViewerPackConfigurable();
        Container form = (Container) advanced.createComponent();
        // createComponent and then reset is the order the Settings dialog uses. It fills the form
        // from the settings, and the stored size of 200 is how the field is found next.
        advanced.reset();
        find(form, JTextField.class, "200").setText("ten");

        try {
            // Applies only when isModified says so, as the dialog does. If the change went
            // unnoticed, nothing would throw and fail would report it.
            if (advanced.isModified()) {
                advanced.apply();
            }
            fail("applied");
        } catch (ConfigurationException e) {
            assertEquals("Max Packed should be a number", e.getMessage());
        }
        // The refused text must not reach the stored size.
        assertEquals(Integer.valueOf(200), fixture.settings.maxPackedSourceSize);
    }

    /**
     * The server page in a window, filled from the settings as the Settings dialog does.
     */
    private Container openServerPage() throws Exception {
        // Built on the event thread, with the page kept in its field for the rest of the test.
        SwingUtilities.invokeAndWait(() -> {
            page = new CxUrlAndCredentialsConfigurable();
            frame.add(page.createComponent());
            page.reset();
            frame.pack();
        });
        return frame.getContentPane();
    }

    private static void click(Container panel, String text) throws Exception {
        // The lookup and the click both run on the event thread. A button that is not found makes
        // doClick throw there, and invokeAndWait passes this on as an InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> find(panel, AbstractButton.class, text).doClick());
    }

    /**
     * @return the component of that type whose text, trimmed, is the text; null when none
     */
    private static <T extends Component> T find(Container parent, Class<T> type, String text) {
        for (Component c : parent.getComponents()) {
            // Only buttons, labels and text fields have text here; any other component counts as
            // having none.
            String own = c instanceof AbstractButton ? ((AbstractButton) c).getText()
                    : c instanceof JLabel ? ((JLabel) c).getText() : c instanceof JTextField ? ((JTextField) c).getText() : null;
            // Trimming lets text with surrounding spaces still match.
            if (type.isInstance(c) && own != null && own.trim().equals(text)) {
                return type.cast(c);
            }
            T inner = c instanceof Container ? find((Container) c, type, text) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
