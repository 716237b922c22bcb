/*
 * Keeps login session data in the shared model and schedules a task that expires the login shortly
 * before the access token does. setLoginData copies the session's permissions and tokens into the
 * model, points the controller at the server URL and replaces any pending expiration task.
 * clearSessionAndScans resets that state and wipes the stored data of each workspace project. Both
 * methods work on one model captured when the class loads, and the pending expiration task is held
 * in a static field so that a new login can cancel the previous one.
 */
package com.renmetec.cxviewer.login;

import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.utils.CxWebServiceException;
import com.renmetec.cxviewer.utils.ProjectsStore;
import com.renmetec.cxviewer.ws.WSMgr;
import com.renmetec.cxviewer.ws.generated.resolver.CxClientType;
import com.cx.sdk.api.dtos.SessionDTO;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * This class encapsulates the logic of handling the data following
 * a successful login, as well as handling the login-expiration
 * mechanism
 *
 */
public class LoginDataHandler {

	/**
	 * One worker thread runs the expiration tasks; the remove-on-cancel policy drops a canceled
	 * task from the queue at once instead of keeping it until its delay has passed.
	 */
	private static final ScheduledThreadPoolExecutor scheduler;
	private static ScheduledFuture<?> tokenExpirationJob;
	static
	{
		scheduler = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(1);
		scheduler.setRemoveOnCancelPolicy(true);
	}
	
	/**
	 * Read once when the class loads, so the plugin and its controller must exist before this
	 * class is first used.
	 */
	private static CxModel model = CxViewerPlugin.getDefault().getController().getModel();

	private static WSMgr _wsMgr;
	/**
	 * Created on the first call and reused by every later call.
	 */
	public static WSMgr getWSMgr() {
		if(_wsMgr == null){
			_wsMgr = new WSMgr(CxClientType.ECLIPSE ,WSMgr.WS_VERSION);
		}
		return _wsMgr;
	}
	
	public static void setLoginData(SessionDTO session, String serverName) throws CxWebServiceException {
		
		// Session data and the expiration task are set only when a token is present; the
		// web-service manager is initialized for the server either way.
		if(session.getAccessToken() != null){
			model.setChangeResultStateSeverityPermitted(session.isIsAllowedToModifyResultDetails());
			model.setGlobalScanPermission(session.getIsScanner());
			model.setIncrementalScanPermitted(true);

			model.getWSData().setSessionId(session.getSessionId());
			model.getWSData().setScanner(session.getIsScanner());
			model.getWSData().setAccessToken(session.getAccessToken());
			model.getWSData().setRefreshToken(session.getRefreshToken());
			model.getWSData().setAccessTokenExpiration(session.getAccessTokenExpiration());
			model.getWSData().setServerName(serverName);
			model.getWSData().setLoginDate(System.currentTimeMillis());
			// make sure to set base URL in controller
			setBaseURLInController(serverName);
			Boolean isAllowedToChangeNotExploitable = session.isAllowedToChangeNotExploitable();
			model.setRequireLogin(false);
			model.setCurrCredentialsValid(true);
			CxViewerPlugin.getDefault().getPreferenceStore().setValue("AllowedToChangeNotExploitable",isAllowedToChangeNotExploitable.booleanValue());
			// re-start/cancel the expiration-fixer job
			cancelExpirationJob();
			// The task fires two minutes before the token expires: an expiry 30 minutes away gives
			// a 28-minute delay, and a delay at or below zero makes the scheduler run the task at
			// once.
			long delay = session.getAccessTokenExpiration() - System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(2);
			tokenExpirationJob = scheduler.schedule(new LoginExpirationJob(), delay, TimeUnit.MILLISECONDS);
		}
		getWSMgr().initWS(serverName);
	}

	private static void setBaseURLInController(String serverName) {
		try {
			CxViewerPlugin.getDefault().getController().setCxServerUrl(new URL(serverName));
		} catch (MalformedURLException e) {
			CxLogger.getLogger().error("could not set base URL", e);
		}
	}

	public static void clearSessionAndScans()
	{
		model.setRequireLogin(true);
		model.setCurrCredentialsValid(false);
		model.setGlobalScanPermission(true); // default will be true
		model.setChangeResultStateSeverityPermitted(true);
		model.setIncrementalScanPermitted(true);
	
		model.getWSData().setSessionId(null);
		model.resetLoginData();
		model.getWSData().setAccessToken(null);
		model.getWSData().setRefreshToken(null);
		model.getWSData().setAccessTokenExpiration(null);
	
		model.setCurrentProject(null);
		model.setProjectBound(false);
		model.clearScanResult();
	
		// A failure to clear one project is logged, and the loop goes on to the next project.
		for(IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()){
			try {
				ProjectsStore.clearProjectInfo(project);
			} catch (Exception e) {
				CxLogger.getLogger().error(e);
			}
		}
		CxViewerPlugin.getDefault().getController().asyncUpdateViews();
	
	}

	public static void cancelExpirationJob() {
		if (tokenExpirationJob != null) {
			// the job may already have run or been canceled, so the
			// return value is ignored
			tokenExpirationJob.cancel(false);
			CxLogger.getLogger().info("expiration job was canceled");
		}
	}
}
