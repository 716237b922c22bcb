/*
 * Drives the ScanModule action and ScanProgressTask against the stub server that ServerFixture
 * starts for a fresh temporary folder, then checks the scan in the server's store. Each test gets
 * its own folder, server and project, and tearDown signs the shared session out so the next test
 * signs in anew.
 */
package com.renmetec.cxviewer.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.ServerFixture;
import com.renmetec.stubs.server.Store;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Scan Module on a folder, against the stand-in server: the sources the filter patterns let
 * through are scanned and the project is bound to the scan; a failed scan is reported; a canceled
 * progress cancels the scan on the server.
 */
public class ScanModuleTest {

    private ServerFixture fixture;
    private Path folder;

    @Before
    public void setUp() throws Exception {
        folder = Files.createTempDirectory("module");
        // A 300-second token lifetime outlasts the waits of at most 20 seconds below.
        fixture = new ServerFixture(300, folder.toString());
    }

    @After
    public void tearDown() throws Exception {
        // Runs after a failing test too, so the session and its renewal job do not carry into the
        // next test.
        fixture.stop();
    }

    @Test
    public void scanSendsTheFilteredSourcesAndBindsTheScan() throws Exception {
        Files.createDirectories(folder.resolve("src"));
        Files.writeString(folder.resolve("src/Login.java"), "String dbPassword = \"secret\";\ncheck(dbPassword);\n");
        Files.writeString(folder.resolve("notes.txt"), "userPassword = \"x\"\n");
        // The pattern excludes .txt files, so notes.txt stays out and only src/Login.java reaches
        // the scan, as the files assertion checks.
        fixture.settings.filterPatterns = "!**/*.txt";

        scanModule(folder.toFile());

        // The scan runs in the background; the scan id stays -1 until the project is bound, and
        // mapping -1 to null keeps await polling.
        long scanId = ServerFixture.await(() -> {
            long id = CxViewerPlugin.getInstance(fixture.project).getBindProject().getScanId();
            return id == -1 ? null : id;
        });
        Store.Scan scan = fixture.server.getStore().getScan(scanId);
        assertEquals(Store.Status.FINISHED, scan.status);
        // The server project takes the folder's name.
        assertEquals(folder.getFileName().toString(), scan.project.name);
        assertEquals(Set.of("src/Login.java"), scan.files);
        assertEquals(1, scan.results.size());
    }

    @Test
    public void failedScanIsReported() throws Exception {
        // The folder holds only logo.png; the test expects the reported message to mention an
        // aborted scan and no text file.
        Files.write(folder.resolve("logo.png"), new byte[] { (byte) 0x89, 'P', 'N', 'G', 0, 0 });

        scanModule(folder.toFile());

        String message = ServerFixture.awaitMessage();
        assertTrue(message, message.contains("aborted") && message.contains("no text file"));
    }

    @Test
    public void canceledProgressCancelsTheScanOnTheServer() throws Exception {
        Store store = fixture.server.getStore();
        // The scan is started directly in the store, not through the action, so the task polls an
        // existing scan id.
        Store.Scan scan = store.startScan(store.createProject("Shop", "1", 1, 1, true, "admin"),
                ServerFixture.zip("Shop.java", "int a;"), false, true, "admin");
        ScanProgressTask task = new ScanProgressTask(scan.id, fixture.project);
        ProgressIndicator indicator = new ProgressIndicator();
        // The indicator is canceled before run, so the task finds it canceled and onCancel must
        // then cancel the scan on the server.
        indicator.cancel();

        task.run(indicator);
        task.onCancel();

        assertEquals(Store.Status.CANCELED, scan.status);
    }

    private void scanModule(File selected) {
        String key = PlatformDataKeys.VIRTUAL_FILE_ARRAY.getName();
        VirtualFile[] selection = { new VirtualFile(selected) };
        // The data context answers only the virtual-file-array key, with the chosen folder, and
        // null for any other data id.
        new ScanModule().actionPerformed(new AnActionEvent(fixture.project, dataId -> key.equals(dataId) ? selection : null));
    }
}
