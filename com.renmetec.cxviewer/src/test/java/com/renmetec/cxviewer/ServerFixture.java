package com.renmetec.cxviewer;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;

import com.cx.sdk.api.dtos.SessionDTO;
import com.renmetec.cxviewer.login.LoginDataHandler;
import com.renmetec.cxviewer.ws.WSMgr;
import com.renmetec.cxviewer.ws.results.GetStatusOfScanResult;
import com.renmetec.cxviewer.ws.results.RunScanResult;
import com.renmetec.stubs.server.Settings;
import com.renmetec.stubs.server.StubServer;

/**
 * The stand-in server on a free loopback port with the plug-in signed in to it through the SDK,
 * for tests of the plug-in's jobs: an in-memory preference store stands in for the workbench's,
 * and {@link #project(String)} gives a workspace project whose working location is a temporary
 * folder.
 */
public class ServerFixture {

	public final StubServer server;
	public final CxController controller;
	public final WSMgr wsMgr;
	public final String sessionId;

	public ServerFixture() throws Exception {
		this(3600);
	}

	/**
	 * @param tokenLifetime seconds the server's access tokens live
	 */
	public ServerFixture(long tokenLifetime) throws Exception {
		// the test's thread is the UI thread, as the workbench's is for the plug-in
		Display.getDefault();
		server = new StubServer(new Settings().set(Settings.HOST, "localhost").set(Settings.PORT, "0")
				.set(Settings.TOKEN_LIFETIME, String.valueOf(tokenLifetime)));
		server.start();
		// The SDK reads the credentials from these properties during the login below; they are
		// cleared right after it.
		System.setProperty("cx.sdk.user", "admin");
		System.setProperty("cx.sdk.password", "admin");
		// one plug-in per test JVM (PluginFixture); the session and clients of an earlier server are dropped
		controller = PluginFixture.controller();
		// Dropping the token and clients sends the next login to this server, not to one from an
		// earlier test.
		controller.getModel().getWSData().setAccessToken(null);
		controller.resetExternalClients();
		controller.getModel().getWSData().setServerName(server.getBaseUrl());
		SessionDTO session = controller.getCxClient().login();
		System.clearProperty("cx.sdk.user");
		System.clearProperty("cx.sdk.password");
		// getWSMgr on the lines below depends on this login data being set first.
		LoginDataHandler.setLoginData(session, server.getBaseUrl());
		sessionId = session.getSessionId();
		wsMgr = LoginDataHandler.getWSMgr();
	}

	public void stop() throws Exception {
		server.stop();
	}

	/**
	 * Scans a one-file source zip into the server project of that name (created in the first team
	 * when new) and polls the scan to its end.
	 */
	public GetStatusOfScanResult scan(String projectName, String fileName, String text) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry(fileName));
			zip.write(text.getBytes(StandardCharsets.UTF_8));
		}
		Long projectId = projectId(projectName);
		RunScanResult run;
		if (projectId != null) {
			run = wsMgr.runScanForExistingProject(sessionId, projectId, true, false, bytes.toByteArray());
		} else {
			// A new project goes into the first team, preset and configuration the server lists,
			// so each list must be non-empty.
			String teamId = wsMgr.getTeamsList(sessionId).getTeams().get(0).getId();
			long presetId = wsMgr.getPresetsList(sessionId).getPresetList().get(0).getID();
			long configurationId = wsMgr.getConfigurationsList(sessionId).getConfigList().get(0).getID();
			run = wsMgr.createAndRunProject(teamId, presetId, configurationId, true, false, sessionId, projectName,
					null, bytes.toByteArray());
		}
		assertTrue(run.getErrorMessage(), run.isSuccesfullResponce());
		GetStatusOfScanResult status;
		int polls = 0;
		// At most 10 polls with no pause between them; the loop also stops on a failed scan, which
		// the assert below then reports.
		do {
			status = wsMgr.getStatusOfScan(run.getRunId(), sessionId);
		} while (!status.isStatusFinished() && !status.isStatusFailed() && ++polls < 10);
		assertTrue(status.isStatusFinished());
		return status;
	}

	/**
	 * @return the id of the server project of that name, or null
	 */
	public Long projectId(String name) throws Exception {
		return wsMgr.getProjectsDisplayData(sessionId).getProjectData().stream()
				.filter(p -> name.equals(p.getProjectName())).map(p -> p.getProjectID()).findFirst().orElse(null);
	}

	/**
	 * A workspace project of that name in a new temporary folder.
	 */
	public static IProject project(String name) throws Exception {
		return project(name, Files.createTempDirectory("prj").toFile());
	}

	/**
	 * A workspace project at that location whose working location is a temporary folder; only its
	 * name, type, locations, paths and identity answer.
	 */
	public static IProject project(String name, File location) throws Exception {
		// Each proxy gets its own temporary working folder, even when the location is given.
		File working = Files.createTempDirectory("prj").toFile();
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class<?>[] { IProject.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getName":
						return name;
					case "getType":
						return IResource.PROJECT;
					case "getAdapter":
						// Returning the proxy for any adapter class lets code that adapts to
						// IProject or IResource get the project back.
						return proxy;
					case "getLocation":
						return new Path(location.getPath());
					case "getFullPath":
						return new Path("/" + name);
					case "getWorkingLocation":
						return new Path(working.getPath());
					case "equals":
						// Identity-based equals and hashCode keep each proxy distinct, so two
						// proxies with the same name are different projects.
						return proxy == args[0];
					case "hashCode":
						return System.identityHashCode(proxy);
					case "toString":
						return name;
					default:
						// Any other call throws with the method's name, so an unexpected use shows
						// at once.
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}
}
