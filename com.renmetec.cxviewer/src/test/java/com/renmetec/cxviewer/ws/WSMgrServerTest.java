/*
 * Exercises WSMgr end to end against a scanning server reached after one sign-in. The session id
 * and manager are stored in static fields and shared by every test. Each scan test creates its own
 * project by name, because a created name stays taken for the rest of the run. The helper scan
 * uploads a one-file zip and polls until the scan ends, and its results are checked both through
 * the XML report parser and through the per-query result calls.
 */
package com.renmetec.cxviewer.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import com.renmetec.cxviewer.PluginFixture;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.login.LoginDataHandler;
import com.renmetec.cxviewer.utils.ScanResultParser;
import com.renmetec.cxviewer.utils.Utils;
import com.renmetec.cxviewer.ws.results.GetProjectDataResult;
import com.renmetec.cxviewer.ws.results.GetStatusOfScanResult;
import com.renmetec.cxviewer.ws.results.RunScanResult;

/**
 * The plug-in's web service calls against the stand-in scanning server, started on a free loopback
 * port: sign-in through the SDK, projects, a scan whose results come back through the report
 * parser, result updates, and a session the server does not know.
 */
public class WSMgrServerTest {

	/**
	 * Set once in signIn, before any test runs, and read by all tests and helpers.
	 */
	private static WSMgr wsMgr;
	private static String sessionId;

	@BeforeClass
	public static void signIn() throws Exception {
		PluginFixture.signIn("admin");
		sessionId = PluginFixture.controller().getModel().getWSData().getSessionId();
		wsMgr = LoginDataHandler.getWSMgr();
	}

	@Test
	public void scanOfANewProjectComesBackThroughTheReport() throws Exception {
		String teamId = wsMgr.getTeamsList(sessionId).getTeams().get(0).getId();
		// The name must be free before the scan creates the project, and taken afterwards.
		assertTrue(wsMgr.checkProjectName(sessionId, "Shop", teamId).isSuccesfullResponce());

		GetStatusOfScanResult status = scan("Shop", teamId);
		assertFalse("the name is taken now", wsMgr.checkProjectName(sessionId, "Shop", teamId).isSuccesfullResponce());
		GetProjectDataResult projects = wsMgr.getProjectsDisplayData(sessionId);
		assertTrue(projects.getProjectData().stream().anyMatch(p -> "Shop".equals(p.getProjectName())));

		ScanResultParser parser = new ScanResultParser();
		// On failure the parser's error message becomes the assertion message.
		assertTrue(parser.getErrorMessage(), parser.parseScanResult("Shop",
				new ByteArrayInputStream(wsMgr.getScanXMLReport(sessionId, status.getScanId()))));
		assertEquals(status.getScanId(), parser.getScanResult().getScanId());
		ScanResultQuery query = parser.getScanResult().getQueries().get(0);
		assertEquals("Hardcoded_Password", query.getName());
		assertEquals(1, query.getResultsAmount());
		ScanResultPoint point = query.getQueryResults().get(0);
		assertEquals("src/shop", point.getSrcDirectory());
		assertEquals("Db.java", point.getSrcFileName());
		assertEquals("dbPassword", point.getSrcObject());
		assertEquals(3, point.getSrcLine());
		assertEquals(5, point.getDestLine());
	}

	@Test
	public void updatedStateAndRemarkAreReadBack() throws Exception {
		String teamId = wsMgr.getTeamsList(sessionId).getTeams().get(0).getId();
		GetStatusOfScanResult status = scan("Billing", teamId);
		long scanId = status.getScanId();
		long queryId = wsMgr.getQueriesForScan(sessionId, scanId).getQueryModels().get(0).getId();
		ScanResultPoint point = wsMgr.getResultsForQuery(sessionId, scanId, queryId).getResultModels().get(0);
		assertEquals("0", point.getState());

		long projectId = wsMgr.getProjectsDisplayData(sessionId).getProjectData().stream()
				.filter(p -> "Billing".equals(p.getProjectName())).findFirst().get().getProjectID();
		// The state update takes a list of path ids; here it holds the one result, moved from
		// state "0" to "2".
		assertTrue(wsMgr.updateStates(sessionId, projectId, scanId, Collections.singletonList(point.getPathId()), "2")
				.isSuccesfullResponce());
		assertTrue(wsMgr.updateRemark(sessionId, projectId, scanId, point.getPathId(), "checked").isSuccesfullResponce());

		ScanResultPoint after = wsMgr.getResultsForQuery(sessionId, scanId, queryId).getResultModels().get(0);
		assertEquals("2", after.getState());
		assertEquals("checked", after.getRemark());
		// Only the end of the newest history entry is checked, because the part before the colon
		// is written by the server.
		assertTrue(wsMgr.getResultRemarkHistory(sessionId, scanId, point.getPathId()).getPathModel().getComment()
				.endsWith(": checked"));
	}

	@Test
	public void unknownSessionReadsAsExpired() throws Exception {
		GetProjectDataResult result = wsMgr.getProjectsDisplayData("no-such-session");
		assertFalse(result.isSuccesfullResponce());
		// An unknown session must give a failure whose message Utils classifies as expired, so
		// callers react to it as an expired session.
		assertTrue(result.getErrorMessage(), Utils.isSessionExpiredError(result.getErrorMessage()));
	}

	/**
	 * Creates the project with a one-file source zip and polls its scan to the end.
	 */
	private static GetStatusOfScanResult scan(String projectName, String teamId) throws Exception {
		// The first preset and the first engine configuration the server lists are used.
		long presetId = wsMgr.getPresetsList(sessionId).getPresetList().get(0).getID();
		long configurationId = wsMgr.getConfigurationsList(sessionId).getConfigList().get(0).getID();
		RunScanResult run = wsMgr.createAndRunProject(teamId, presetId, configurationId, true, false, sessionId,
				projectName, null, zip("src/shop/Db.java", "class Db {\n\tvoid open() {\n\t\tString dbPassword = \"s3cret\";\n"
						+ "\t\tint retries = 3;\n\t\tconnect(\"shop\", dbPassword);\n\t}\n}\n"));
		assertTrue(run.getErrorMessage(), run.isSuccesfullResponce());
		GetStatusOfScanResult status;
		int polls = 0;
		// Stops on finished, on failed, or after the 10th status request, since polls counts 1 to
		// 10 and there is no pause between requests. A scan that fails or is still running then
		// fails the assertion below.
		do {
			status = wsMgr.getStatusOfScan(run.getRunId(), sessionId);
			assertTrue(status.getErrorMessage(), status.isSuccesfullResponce());
		} while (!status.isStatusFinished() && !status.isStatusFailed() && ++polls < 10);
		assertTrue(status.isStatusFinished());
		return status;
	}

	private static byte[] zip(String name, String text) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the ZipOutputStream writes the end of the archive, so the bytes are read only
		// after the try block; read inside it, they would not form a complete zip.
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry(name));
			zip.write(text.getBytes(StandardCharsets.UTF_8));
		}
		return bytes.toByteArray();
	}
}
