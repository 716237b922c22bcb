package com.renmetec.cxviewer;

import static org.junit.Assert.fail;

import com.renmetec.cxviewer.settings.CxViewerSettings;
import com.renmetec.cxviewer.ws.CxWebService;
import com.renmetec.stubs.server.Settings;
import com.renmetec.stubs.server.StubServer;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * For the job tests: the stand-in scanning server on a free loopback port, the plug-in's settings
 * pointing at it (the SDK signs in as admin without its window), and a project with the plug-in's
 * component, registered as the host does.
 */
public class ServerFixture {

    public final StubServer server;
    public final CxViewerSettings settings = new CxViewerSettings();
    public final Project project;

    /**
     * @param tokenLifetime the server's access token lifetime, seconds
     * @param folder the project's folder
     */
    public ServerFixture(int tokenLifetime, String folder) throws Exception {
        // Port 0 lets the server take any free port, so the URL is read only after start.
        server = new StubServer(new Settings().set(Settings.HOST, "localhost").set(Settings.PORT, "0")
                .set(Settings.TOKEN_LIFETIME, String.valueOf(tokenLifetime)));
        server.start();
        // These properties are JVM-wide and outlive the test unless stop clears them.
        System.setProperty("cx.sdk.user", "admin");
        System.setProperty("cx.sdk.password", "admin");
        settings.setServerUrl(server.getBaseUrl());
        settings.updateStatusInterval = 1;
        ApplicationManager.getApplication().registerService(CxViewerSettings.class, settings);
        project = ProjectManager.getInstance().openProject(folder);
        project.registerComponent(CxViewerPlugin.class, new CxViewerPlugin(project));
    }

    /**
     * Signs out (the plug-in's session is shared by all projects) and stops the server.
     */
    public void stop() throws Exception {
        // The client and session are static, so a test that skips stop leaves its session to the
        // next test.
        CxWebService.resetClient();
        CxWebService.cancelScheduledJob();
        System.clearProperty("cx.sdk.user");
        System.clearProperty("cx.sdk.password");
        server.stop();
    }

    /**
     * @return a zip of one file
     */
    public static byte[] zip(String name, String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // Read only after the stream is closed, which writes the zip's closing directory; bytes
        // taken earlier are not a whole zip.
        return bytes.toByteArray();
    }

    /**
     * Waits up to 20 s for the value to be non-null and not false.
     */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        // 200 tries 100 ms apart make the 20 s; the value is checked before each sleep.
        for (int i = 0; i < 200; i++) {
            T v = value.get();
            // A Boolean false counts as not ready, so a predicate lambda can be awaited; any other
            // non-null value ends the wait.
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(100);
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("waited in vain");
        return null;
    }

    /**
     * Waits for the plug-in's message dialog, closes it and returns its text.
     */
    public static String awaitMessage() throws Exception {
        JOptionPane pane = await(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()
                        && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
                    return (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                }
            }
            return null;
        });
        // Closed on the event thread and waited for, so no dialog is left showing for the next
        // wait.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(pane).dispose());
        return String.valueOf(pane.getMessage());
    }
}
