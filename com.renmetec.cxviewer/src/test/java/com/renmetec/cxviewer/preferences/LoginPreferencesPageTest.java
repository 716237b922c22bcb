/*
 * Drives the login preference page in a plain SWT shell, rebuilding it for each server URL through
 * open and pressing its push buttons through click. Each test stores a URL in the shared model's
 * WSData before the page is built. The tests cover Test Connection against the fixture server, a
 * port with nothing listening, an empty URL and a local proxy set through JVM system properties,
 * then the trust check box's enablement by scheme and Logout ending the server session. The After
 * method disposes the shell and cancels any expiration job a sign-in scheduled, so no sign-in
 * prompt appears during later tests.
 */
package com.renmetec.cxviewer.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.PluginFixture;
import com.renmetec.cxviewer.login.LoginDataHandler;
import com.renmetec.cxviewer.utils.ProxyHandler;
import com.renmetec.cxviewer.ws.WSMgr;

/**
 * Preferences > Security > Login: Test Connection, the trust setting and Server Logout, the server
 * URL given as the page finds it stored.
 */
public class LoginPreferencesPageTest {

	private final CxController controller = PluginFixture.controller();
	/**
	 * JUnit builds a new instance for each test, so each test gets its own shell, disposed in
	 * close.
	 */
	private final Shell shell = new Shell(Display.getDefault());
	private LoginPreferencesPage page;

	@After
	public void close() {
		shell.dispose();
		LoginDataHandler.cancelExpirationJob();
	}

	@Test
	public void testConnectionShowsWhetherTheServerAnswers() throws Exception {
		open(PluginFixture.serverUrl());
		click("Test");
		// Success is reported through the normal message, not the error message, so both are
		// checked.
		assertEquals(CxMessages.PreferencesPageAuthentication_connectionSuccessful, page.getMessage());
		assertNull(page.getErrorMessage());

		int closedPort;
		// Port 0 lets the system pick a free port; closing the socket when the try ends leaves a
		// port with no listener, so the connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		open("http://localhost:" + closedPort);
		click("Test");
		assertEquals(CxMessages.PreferencesPageAuthentication_serverNotReponding, page.getErrorMessage());
	}

	@Test
	public void emptyServerUrlGetsThePagesMessage() throws Exception {
		open("");
		click("Test");
		assertEquals(CxMessages.LoginDialog_ErrorEmptyServerName_message, page.getErrorMessage());
	}

	@Test
	public void trustAllCertificatesOnlyForHttps() throws Exception {
		open("https://localhost:1");
		assertTrue(PluginFixture.button(shell, SWT.CHECK, null).isEnabled());
		open("http://localhost:1");
		assertFalse(PluginFixture.button(shell, SWT.CHECK, null).isEnabled());
	}

	@Test
	public void testConnectionGoesThroughTheJvmProxy() throws Exception {
		try (ServerSocket proxy = new ServerSocket(0)) {
			// The fake proxy runs on another thread because click blocks until the page's request
			// returns. It reads only the request line, answers with a 200 and a two-byte JSON
			// body, and hands back the line; on any error it hands back the exception text, so the
			// assertion shows what went wrong.
			CompletableFuture<String> requestLine = CompletableFuture.supplyAsync(() -> {
				try (Socket client = proxy.accept()) {
					String line = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)).readLine();
					OutputStream out = client.getOutputStream();
					out.write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\n{}".getBytes(StandardCharsets.UTF_8));
					out.flush();
					return line;
				} catch (Exception e) {
					return e.toString();
				}
			});
			// Both properties are set before the page is built and clicked, so the request the
			// page makes is sent to this socket.
			System.setProperty("http.proxyHost", "localhost");
			System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
			try {
				// A .invalid host never resolves, so a successful test can only have gone through
				// the proxy.
				open("http://scanner.invalid:8099");
				click("Test");
			} finally {
				// Cleared in finally so later tests connect directly even when the click throws.
				System.clearProperty("http.proxyHost");
				System.clearProperty("http.proxyPort");
				ProxyHandler.setProxySettings(null);
			}
			// A client sending through an HTTP proxy puts the absolute URI in the request line, so
			// this line shows both the use of the proxy and the version path that Test Connection
			// requests.
			assertEquals("GET http://scanner.invalid:8099/cxrestapi/system/version HTTP/1.1", requestLine.get());
			assertEquals(CxMessages.PreferencesPageAuthentication_connectionSuccessful, page.getMessage());
		}
	}

	@Test
	public void serverLogoutClosesTheServerSession() throws Exception {
		PluginFixture.signIn("admin");
		String sessionId = controller.getModel().getWSData().getSessionId();
		WSMgr wsMgr = controller.getWSMgr();
		open(PluginFixture.serverUrl());
		try {
			click("Logout");
		} catch (IllegalStateException noWorkspace) {
			// outside the IDE there are no workspace projects whose stored scan info is cleared
		}
		// The WSMgr was fetched before the logout; a SOAP call with the old session id must now
		// fail.
		assertFalse(wsMgr.wService.getPresetList(sessionId).isIsSuccesfull());
	}

	/**
	 * Opens the page with this server URL stored.
	 */
	private void open(String serverUrl) {
		// The previous page's controls are disposed so the button lookup finds only the new page's
		// buttons.
		for (Control child : shell.getChildren()) {
			child.dispose();
		}
		controller.getModel().getWSData().setServerName(serverUrl);
		page = new LoginPreferencesPage();
		page.init(null);
		page.createControl(shell);
	}

	private void click(String text) {
		// The button is found by style and label; notifyListeners runs the MouseDown listeners on
		// this thread before it returns, so the page's work is finished when click returns.
		PluginFixture.button(shell, SWT.PUSH, text).notifyListeners(SWT.MouseDown, null);
	}
}
