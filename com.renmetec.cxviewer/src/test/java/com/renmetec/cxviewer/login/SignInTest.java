package com.renmetec.cxviewer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.junit.AfterClass;
import org.junit.Test;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.PluginFixture;
import com.renmetec.cxviewer.ServerFixture;
import com.renmetec.cxviewer.data.WSData;
import com.renmetec.cxviewer.ws.WSMgr;

/**
 * Sign-in when a server call needs it (CxController.login, the SDK, LoginDataHandler, the resolver),
 * token renewal, the sign-in prompt before a token expires and the logout on exit, against the
 * stand-in server.
 */
public class SignInTest {

	private final CxController controller = PluginFixture.controller();
	private final WSData wsData = controller.getModel().getWSData();

	@AfterClass
	public static void noExpirationPrompt() {
		// The sign-ins schedule a LoginExpirationJob; cancelling it keeps a session prompt from
		// opening during later test classes.
		LoginDataHandler.cancelExpirationJob();
	}

	@Test
	public void serverCallSignsInThroughTheSdkAndTheResolver() throws Exception {
		IStatus status = PluginFixture.signIn("admin");

		assertTrue(status.getMessage(), status.isOK());
		assertTrue(controller.getModel().isWsSessionInitialized());
		assertTrue(controller.getWSMgr().getPresetsList(wsData.getSessionId()).isSuccesfullResponce());
	}

	@Test
	public void wrongPasswordEndsInAnErrorStatus() throws Exception {
		IStatus status = PluginFixture.signIn("wrong");

		assertFalse(status.isOK());
		assertTrue(status.getMessage(), status.getMessage().contains("wrong user name or password"));
		assertFalse(controller.getModel().isWsSessionInitialized());
	}

	@Test
	public void tokenIsRenewedOnlyPast85PercentOfItsLife() throws Exception {
		PluginFixture.signIn("admin");
		String token = wsData.getAccessToken();
		long now = System.currentTimeMillis();

		// Signed in 80 s ago and expiring in 20 s, so 80000 of 100000 ms (80 %) of the token's
		// life is used. That is below 85 %, so the token is kept.
		wsData.setLoginDate(now - 80000);
		wsData.setAccessTokenExpiration(now + 20000);
		controller.getWSMgr().checkIsTokenExpiredAndSetHeader();
		assertEquals(token, wsData.getAccessToken());

		// Here 90000 of 100000 ms (90 %) is used, past 85 %, so the check has to fetch a new
		// token.
		wsData.setLoginDate(now - 90000);
		wsData.setAccessTokenExpiration(now + 10000);
		controller.getWSMgr().checkIsTokenExpiredAndSetHeader();
		assertNotEquals(token, wsData.getAccessToken());
		// The renewed token must live more than a minute past now, and server calls must still
		// succeed with it.
		assertTrue(wsData.getAccessTokenExpiration() > now + 60000);
		assertTrue(controller.getWSMgr().getPresetsList(wsData.getSessionId()).isSuccesfullResponce());
	}

	@Test
	public void exitLogsOutOverSoap() throws Exception {
		PluginFixture.signIn("admin");
		String sessionId = wsData.getSessionId();
		// The manager is captured before exit, so its SOAP service can still be asked about the
		// old session afterwards.
		WSMgr wsMgr = controller.getWSMgr();

		controller.onExit();

		assertFalse(wsMgr.wService.getPresetList(sessionId).isIsSuccesfull());
	}

	@Test
	public void signInPromptComesTwoMinutesBeforeTheTokenExpires() throws Exception {
		// the sign-in schedules the LoginExpirationJob two minutes before the token expires: in a
		// second here
		ServerFixture fixture = new ServerFixture(121);
		try {
			JOptionPane prompt = null;
			// Waits at most 100 × 50 ms, about five seconds, for the prompt to be shown.
			for (int waits = 0; prompt == null && waits < 100; waits++) {
				Thread.sleep(50);
				prompt = prompt();
			}
			assertNotNull("no prompt", prompt);
			assertTrue(String.valueOf(prompt.getMessage()).startsWith("Your session is being timed out"));
			JOptionPane answered = prompt;
			// The answer is given on the Swing event thread, where the dialog's option pane lives.
			SwingUtilities.invokeAndWait(() -> answered.setValue(JOptionPane.CANCEL_OPTION));

			// the login data was cleared on the UI thread
			try {
				// Runs the work the cancel queued on the SWT display until none is left. Without
				// this the access token would still be set.
				while (Display.getCurrent().readAndDispatch()) {
				}
			} catch (SWTException noWorkspace) {
				// outside the IDE there are no workspace projects whose stored scan info is cleared
			}
			assertNull(wsData.getAccessToken());
		} finally {
			fixture.stop();
		}
	}

	/**
	 * @return the option pane of the prompt shown, or null
	 */
	private static JOptionPane prompt() {
		for (Window window : Window.getWindows()) {
			// The prompt is recognised only by being a showing JDialog titled "Renmetec".
			if (window.isShowing() && window instanceof JDialog && "Renmetec".equals(((JDialog) window).getTitle())) {
				// This assumes the option pane is the first child of the dialog's content pane.
				return (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
			}
		}
		return null;
	}
}
