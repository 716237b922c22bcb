package com.renmetec.cxviewer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.eclipse.core.runtime.IStatus;
import org.junit.AfterClass;
import org.junit.Test;

import com.cx.sdk.domain.exceptions.SdkException;
import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.PluginFixture;
import com.renmetec.cxviewer.data.WSData;
import com.renmetec.cxviewer.ws.WSMgr;

/**
 * Sign-in when a server call needs it (CxController.login, the SDK, LoginDataHandler, the resolver),
 * token renewal and the logout on exit, against the stand-in server.
 */
public class SignInTest {

	private final CxController controller = PluginFixture.controller();
	private final WSData wsData = controller.getModel().getWSData();

	@AfterClass
	public static void noExpirationPrompt() {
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

		wsData.setLoginDate(now - 80000);
		wsData.setAccessTokenExpiration(now + 20000);
		controller.getWSMgr().checkIsTokenExpiredAndSetHeader();
		assertEquals(token, wsData.getAccessToken());

		wsData.setLoginDate(now - 90000);
		wsData.setAccessTokenExpiration(now + 10000);
		controller.getWSMgr().checkIsTokenExpiredAndSetHeader();
		assertNotEquals(token, wsData.getAccessToken());
		assertTrue(wsData.getAccessTokenExpiration() > now + 60000);
		assertTrue(controller.getWSMgr().getPresetsList(wsData.getSessionId()).isSuccesfullResponce());
	}

	@Test
	public void exitLogsOutOverSoap() throws Exception {
		PluginFixture.signIn("admin");
		String sessionId = wsData.getSessionId();
		WSMgr wsMgr = controller.getWSMgr();

		controller.onExit();

		assertFalse(wsMgr.wService.getPresetList(sessionId).isIsSuccesfull());
		try {
			controller.getCxClient().logout();
			fail("the server still knows the SDK's token");
		} catch (SdkException closed) {
			// the SOAP logout closed the session of the token too
		}
	}
}
