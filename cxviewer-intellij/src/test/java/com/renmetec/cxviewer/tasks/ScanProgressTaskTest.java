/*
 * Drives ScanProgressTask's polling against a fake SAST client. Each getStatus call takes the next
 * entry off the stages queue, so the entries left after run show how many polls the task made. The
 * tests check three things: a CANCELED stage cancels the indicator after one poll, Finished ends
 * polling with the fraction taken from totalPercent, and step details reach the indicator text
 * unchanged.
 */
package com.renmetec.cxviewer.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.settings.CxViewerSettings;
import com.renmetec.cxviewer.ws.CxSastWebService;
import com.renmetec.cxviewer.ws.CxWebService;
import com.cx.restclient.sast.dto.ResponseQueueScanStatus;
import com.google.gson.Gson;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Before;
import org.junit.Test;

public class ScanProgressTaskTest {

    private final Deque<String> stages = new ArrayDeque<>();
    /**
     * Empty unless a test sets it before run; the fake pastes it into every status it builds.
     */
    private String stepDetails = "";
    private final ProgressIndicator indicator = new ProgressIndicator();
    private ScanProgressTask task;

    @Before
    public void setUp() {
        CxViewerSettings settings = new CxViewerSettings();
        // The settings are registered before the task is built, so the task finds them, with this
        // interval, through the application.
        settings.updateStatusInterval = 1;
        ApplicationManager.getApplication().registerService(CxViewerSettings.class, settings);
        Project project = ProjectManager.getInstance().openProject(System.getProperty("java.io.tmpdir"));
        CxSastWebService ws = new CxSastWebService() {
            @Override
            public ResponseQueueScanStatus getStatus(String scanId) {
                // Gson's lenient parsing accepts the unquoted names and single quotes. The fixed
                // totalPercent of 40 is where the fraction 0.4 asserted below comes from.
                return new Gson().fromJson("{project:{id:3},stage:{value:'" + stages.poll() + "'},stepDetails:'" + stepDetails + "',totalPercent:40}",
                        ResponseQueueScanStatus.class);
            }
        };
        // The plug-in component is replaced by one whose web service hands out the fake client, so
        // the task reaches getStatus without any server.
        project.registerComponent(CxViewerPlugin.class, new CxViewerPlugin(project) {
            @Override
            public CxWebService getCxWebService() {
                return new CxWebService() {
                    @Override
                    public CxSastWebService getSastClient() {
                        return ws;
                    }
                };
            }
        });
        task = new ScanProgressTask(12L, project);
    }

    @Test
    public void canceledStageInAnyCaseCancelsAtOnce() {
        // CANCELED comes first, so the Scanning entry left unread afterwards proves the task
        // stopped after a single poll.
        stages.add("CANCELED");
        stages.add("Scanning");

        task.run(indicator);

        assertTrue(indicator.isCanceled());
        assertEquals(1, stages.size());
    }

    @Test
    public void pollingEndsAtTheFinishedStage() {
        // Scanning comes first, so the task has to poll a second time to reach Finished.
        stages.add("Scanning");
        stages.add("Finished");

        task.run(indicator);

        assertFalse(indicator.isCanceled());
        assertTrue(stages.isEmpty());
        // Traced: totalPercent 40 in the fake status, 40 / 100 = 0.4.
        assertEquals(0.4, indicator.getFraction(), 0.001);
    }

    @Test
    public void stepDetailsWithAPercentSignAreShownAsTheyAre() {
        // The percent sign must reach the text literally, not be read as a format directive.
        stepDetails = "Queries 40%";
        stages.add("Scanning");
        stages.add("Finished");

        task.run(indicator);

        assertTrue(stages.isEmpty());
        // Only the start of the elapsed time is matched because the exact value varies between
        // runs. The two spaces after the comma belong to the expected format, and the actual text
        // is the failure message.
        assertTrue(indicator.getText(), indicator.getText().contains("Queries 40%,  Time elapsed : 00:0"));
    }
}
