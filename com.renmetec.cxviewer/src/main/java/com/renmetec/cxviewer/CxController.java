/*
 * Coordinates an Eclipse plug-in's scan workflow between workbench views, a shared CxModel and a
 * remote scan web service. The controller owns the model and the CxView built on it. It lazily
 * creates the SDK client and the WSMgr, and keeps the login session in a static field shared by
 * all instances. startScan checks stored binding data, packs the project into a temporary zip and
 * schedules ExtendedScanJob; the later scan steps are public methods that take that job's
 * StartScanData. bindProject schedules BindProjectJob and hands its outcome to the onBind handlers
 * on the UI thread. The web-service wrappers turn failures into CxWebServiceException carrying a
 * CxPluginStatus.
 */
package com.renmetec.cxviewer;

import com.renmetec.cxviewer.data.ResultStateList;
import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.data.ScanResultPath;
import com.renmetec.cxviewer.data.ScanResultPathNode;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.data.StartScanData;
import com.renmetec.cxviewer.data.UsersList;
import com.renmetec.cxviewer.data.WSData;
import com.renmetec.cxviewer.job.BindProjectJob;
import com.renmetec.cxviewer.job.CxExtendedJobAdapter;
import com.renmetec.cxviewer.job.ExtendedScanJob;
import com.renmetec.cxviewer.job.PollResultsJob;
import com.renmetec.cxviewer.job.PollSingleResultJob;
import com.renmetec.cxviewer.job.bind.StartIncrementalStep;
import com.renmetec.cxviewer.job.result.GetResultStatusJob;
import com.renmetec.cxviewer.login.LoginDataHandler;
import com.renmetec.cxviewer.operations.GetQueryResultsOperation;
import com.renmetec.cxviewer.operations.GetScanQueriesOperation;
import com.renmetec.cxviewer.operations.GetServerListsOperation;
import com.renmetec.cxviewer.ui.views.CxViewerFullGraph;
import com.renmetec.cxviewer.ui.views.CxViewerTree;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.utils.CxWebServiceException;
import com.renmetec.cxviewer.utils.ProjectsStore;
import com.renmetec.cxviewer.utils.ProxyHandler;
import com.renmetec.cxviewer.utils.ScanResultsSorter;
import com.renmetec.cxviewer.utils.Utils;
import com.renmetec.cxviewer.utils.ZipUtils;
import com.renmetec.cxviewer.v2.controllers.PreScanController;
import com.renmetec.cxviewer.v2.eclipse.EclipseWrapper;
import com.renmetec.cxviewer.v2.eclipse.EclipseWrapperImpl;
import com.renmetec.cxviewer.v2.factories.CommandsFactory;
import com.renmetec.cxviewer.ws.WSMgr;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSGraphTypeEnum;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseResultGraph;
import com.renmetec.cxviewer.ws.generated.eclipsews.ProjectDisplayData;
import com.renmetec.cxviewer.ws.generated.resolver.CxClientType;
import com.renmetec.cxviewer.ws.results.CreateReportResult;
import com.renmetec.cxviewer.ws.results.GeneralResult;
import com.renmetec.cxviewer.ws.results.GetConfigurationsListResult;
import com.renmetec.cxviewer.ws.results.GetPresetsListResult;
import com.renmetec.cxviewer.ws.results.GetProjectConfigResult;
import com.renmetec.cxviewer.ws.results.GetProjectDataResult;
import com.renmetec.cxviewer.ws.results.GetResultPathAdapter;
import com.renmetec.cxviewer.ws.results.GetResultStateListResult;
import com.renmetec.cxviewer.ws.results.GetScanDataResults;
import com.renmetec.cxviewer.ws.results.GetScanQueriesAdapter;
import com.renmetec.cxviewer.ws.results.GetScanResultsAdapter;
import com.renmetec.cxviewer.ws.results.GetScanStatusesAdapter;
import com.renmetec.cxviewer.ws.results.GetScanXMLResult;
import com.renmetec.cxviewer.ws.results.GetTeamsListResult;
import com.renmetec.cxviewer.ws.results.GetUsersAdapter;
import com.renmetec.cxviewer.ws.results.RunScanResult;
import com.renmetec.cxviewer.ws.results.ScanReportStatusResult;
import com.cx.sdk.api.CxClient;
import com.cx.sdk.api.CxClientImpl;
import com.cx.sdk.api.SdkConfiguration;
import com.cx.sdk.api.dtos.SessionDTO;
import com.cx.sdk.domain.exceptions.SdkException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.progress.IProgressService;
import org.eclipse.zest.core.widgets.Graph;
import org.glassfish.jersey.internal.RuntimeDelegateImpl;
import org.glassfish.jersey.server.internal.monitoring.MonitoringAutodiscoverable;
import org.glassfish.jersey.server.wadl.internal.WadlAutoDiscoverable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main connector between UI and other modules. This class implements
 * some level views of internal operations and involve modules to perform it.
 * Class is being used in notifications of Viewer UI and it initiates
 * request to server and receiving results .
 * 
 */
public class CxController {
	/**
	 * SLF4J logger used only by the failure branches of login; every other log call in this class
	 * goes through CxLogger.
	 */
	Logger cxLogger = LoggerFactory.getLogger(CxController.class);
	private final CxModel model;
	/**
	 * Created on first use by getCxClient and dropped by resetExternalClients, so the next access
	 * rebuilds it against the current server settings.
	 */
	private CxClient cxClient;
	private final EclipseWrapper eclipseWrapper;
	private final CommandsFactory commandsFactory;
	private final CxView view;
	/**
	 * Lazily built by getWSMgr and cleared together with cxClient in resetExternalClients.
	 */
	private WSMgr _wsMgr;
	/**
	 * Most recently scheduled scan job, kept so onExit can cancel it.
	 */
	private ExtendedScanJob job;
	/**
	 * Stays null until server data arrives through setStateList; while null, getStateList falls
	 * back to the locally stored list.
	 */
	private ResultStateList stateList;
	private UsersList userList;
	/**
	 * Checked and cleared by getQueryDescription right after it triggers a login, so that a
	 * cancelled login stops the description request.
	 */
	private boolean loginWasCanceled;
	/**
	 * The background poll job and its listener are tracked as a pair, so that a new poll request
	 * can detach the old listener before cancelling the old job.
	 */
	private Job currentPolljob;
	private JobChangeAdapter jobChangeListener;
	/**
	 * Same pairing as the bound poll fields, but for the single query and path poll started by
	 * startSingleQueryPollResultsJob.
	 */
	private Job currentSinglePolljob;
	private JobChangeAdapter jobChangeListenerSingle;

	/**
	 * Static, so the session set by login or setSession is seen by every controller instance;
	 * prepareDataForScan logs in when it is null, and requestScanZip reads its session id.
	 */
	public static SessionDTO session;
	/**
	 * Filled in from the server name during login; getErrorMessage reads its protocol to decide
	 * whether to add a certificate hint.
	 */
	private URL cxServerUrl;

	public CxModel getModel() {
		return model;
	}
	/**
	 * Writes the static session field through an instance method, so the change also applies to
	 * every other controller.
	 */
	public void setSession(SessionDTO session){
		this.session = session;
	}
	/**
	 * Builds the client on first call. initWsLoginData runs first so that the login data carries
	 * the proxy parameters passed to SdkConfiguration. If the server name is not a valid URL, the
	 * stack trace is printed and null is returned; the next call tries again because the field is
	 * still null.
	 */
	public CxClient getCxClient() {
		if (cxClient == null){
			initWsLoginData();

			WSData loginData = model.getLoginData();
			try {
				cxClient = CxClientImpl.createNewInstance(new SdkConfiguration(new URL(model.getWSData().getServerName()),
						"cx-Eclipse" ,loginData.getProxyParams()));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

		}
		return cxClient;
	}

	/**
	 * Logs out only when an access token exists; that logout goes through getCxClient and may
	 * first create a client. Both clients are then dropped, so later calls build new ones for
	 * whatever server is configured then.
	 */
	public void resetExternalClients()
	{
		if(model.getWSData().getAccessToken() != null)
			getCxClient().logout();
		cxClient = null;
		_wsMgr = null;
	}

	public CxView getView() {
		return view;
	}

	/**
	 * The manager object is created once, but initWS is attempted on every call while wService is
	 * still null and a server name is set. A failed init is therefore retried later, and until
	 * then the caller receives a manager without a web service.
	 */
	public WSMgr getWSMgr()
	{
		if (_wsMgr == null)
			_wsMgr = new WSMgr(CxClientType.ECLIPSE, WSMgr.WS_VERSION);

		if (_wsMgr.wService == null && model.getWSData().getServerName() != null){
			try {
				_wsMgr.initWS(model.getWSData().getServerName());
			} catch (CxWebServiceException e) {
				e.printStackTrace();
			}
		}
		return _wsMgr;
	}

	/**
	 * Constructor
	 */
	public CxController() {
		// The model is created first because the view is built on it; logger and Jersey
		// initialisation run after all final fields are set.
		model = new CxModel();
		view = new CxView(model);
		eclipseWrapper = new EclipseWrapperImpl();
		commandsFactory = new CommandsFactory();

		initLogger();
		initRd();
	}

	/**
	 * Temporarily makes the plug-in's own class loader the thread context loader, so the logging
	 * backend resolves its classes from the plug-in's bundle. The finally block restores the
	 * caller's loader even if logging throws.
	 */
	private void initLogger() {
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
			CxLogger.getLogger().info("Initiated CxController");
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
	}

	/**
	 * Instantiates Jersey's runtime delegate and autodiscoverable classes under the plug-in's
	 * class loader, with the same save-and-restore of the context loader as initLogger.
	 */
	private void initRd() {
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
			new RuntimeDelegateImpl();
			new MonitoringAutodiscoverable();
			new WadlAutoDiscoverable();
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
	}

	/**
	 * @return current list of available result states.
	 */
	public ResultStateList getStateList() {
		// Once server data has been set, it is returned as is and no local file is read.
		if (this.stateList != null) {
			return this.stateList;
		}
		// After start there is no information from server on available list of
		// states. For first moments user can see what's saved locally.
		ResultStateList localStoredStates = new ResultStateList();
		localStoredStates.setValidStateList(Utils.loadLocalStateList());
		return localStoredStates;
	}
	
	/**
	 * @return current list of available users.
	 */
	public UsersList getUserList() {
		if (this.userList != null) {
			return this.userList;
		}
		// After start there is no information from server on available list of
		// users. For first moments user can see what's saved locally.
		UsersList localStoredUsers = new UsersList();
		localStoredUsers.setValidUsersList(Utils.loadLocalUserList());
		return localStoredUsers;
	}

	public void setStateList(ResultStateList stateList) {
		// Persists the valid states locally so that the fallback in getStateList shows them after
		// the next start.
		this.stateList = stateList;
		Utils.storeStateList(stateList.getValidStateList());
	}

	public void setUsersList(UsersList userList) {
		// Persists the valid users locally for the fallback in getUserList.
		this.userList = userList;
		Utils.storeUserList(userList.getValidUsersList());
	}

	/**
	 * Returns false only when both server lists are present and the model does not require login;
	 * in any other case the lists are treated as local and callers such as LoadWSScanData start a
	 * refresh.
	 */
	public boolean isStateListLocal() {
		if (this.stateList != null && this.userList != null && !model.requireLogin()) {
			return false;
		}
		return true;
	}

	/**
	 * Shows previous scan results saved for given project
	 * 
	 * @param project
	 *            IProject instance.
	 */
	public void showPreviousScanResult(final IProject project) {
		// If the bound state cannot be read, the method logs and returns before the model or the
		// views are touched.
		boolean isBound = false;
		try {
			isBound = ProjectsStore.isProjectBound(project);
		} catch(Exception e) {
			CxLogger.getLogger().error("Error check project bind status", e);
			return;
		}
		// Old results are cleared before loading, so a failed load does not leave another
		// project's results on screen.
		model.clearScanResult();

		IRunnableWithProgress runnableWithProgress;
		// A bound project stores a list of scans, while an unbound one stores a single result, so
		// each needs its own reader; alertNotFound is true here, so missing or damaged files are
		// reported to the user.
		if (isBound) {
			runnableWithProgress = getReadPreviousBoundScansOperation(project, true);
		} else {
			runnableWithProgress = getReadPreviousScansOperation(project, true);
		}

		IProgressService progressService = PlatformUI.getWorkbench()
				.getProgressService();
		try {
			// busyCursorWhile blocks until the runnable ends and reports its failures wrapped in
			// InvocationTargetException; the wrapped cause is preferred because its message
			// describes the real error.
			progressService.busyCursorWhile(runnableWithProgress);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause != null) {
				CxLogger.getLogger().error(cause);
				view.internalError(cause.getMessage());
			} else {
				CxLogger.getLogger().error(e);
				view.internalError(e.getMessage());
			}
		} catch (InterruptedException e) {
			CxLogger.getLogger().error(e);
			view.internalError(e.getMessage());
		}

		// Views are shown and refreshed even after a failed load, so they display whatever the
		// model now holds.
		view.showViews(true);
		view.updateViews();

	}

	/**
	 * Builds the loader for an unbound project. It clears the selection and the current result
	 * before reading, so a failed read leaves the model empty for the new project. alertNotFound
	 * chooses between a UI error and a log warning for missing or damaged files; a
	 * ClassNotFoundException is always reported to the user.
	 */
	private IRunnableWithProgress getReadPreviousScansOperation(final IProject project, final boolean alertNotFound) {
		return new IRunnableWithProgress() {

			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				monitor.beginTask(CxMessages.CxController_TaskParsePreviouseScanResult,
						IProgressMonitor.UNKNOWN);
				model.resetScanResult();
				model.setCurrentProject(project);
				model.setProjectBound(false);
				model.selectScanResult(-1);
				model.setScanResult(null);
				try {
					// The stored result's own scan id becomes the selection, which keeps the
					// selection and the result consistent.
					ScanResult dataModel = ProjectsStore.getProjectScanData(project);
					model.selectScanResult(dataModel.getScanId());
					model.setScanResult(dataModel);
				} catch (FileNotFoundException fnfe) {
					if (alertNotFound) {
						// The runnable may execute off the UI thread, so the error dialog is
						// posted asynchronously instead of being shown directly.
						asyncExecInternalError("Stored scan results are not yet available. Please rescan project.");
					} else {
						CxLogger.getLogger().warn("Stored scan results are not yet available." +
								" Need rescan project or wait until results backgroud poll ends.\n" + fnfe.getMessage());
					}
				} catch (IOException e) {
					if (alertNotFound) {
						asyncExecInternalError("Obsolete or corrupted stored scan results. Please rescan project.");
					} else {
						CxLogger.getLogger().warn("Obsolete or corrupted stored scan results." +
								" Need rescan project or wait until results backgroud poll ends.", e);
					}
				} catch (ClassNotFoundException e) {
					asyncExecInternalError("Error during reconstructing stored scan results.");
				}

				monitor.done();
			}
		};
	}

	/**
	 * Builds the loader for a bound project. Here the model is changed only after the stored list
	 * has been read, so a failed read keeps the previous model. Missing or damaged files produce a
	 * UI error only when alertNotFound is true, and are otherwise ignored without logging.
	 */
	private IRunnableWithProgress getReadPreviousBoundScansOperation(final IProject project, final boolean alertNotFound) {
		return new IRunnableWithProgress() {

			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				monitor.beginTask(CxMessages.CxController_TaskParsePreviouseScanResult,
						IProgressMonitor.UNKNOWN);
				try {
					List<ScanResult> dataModel = ProjectsStore
							.getProjectBoundScanData(project);

					// After sorting with ScanResultsSorter, the scan at index 0 is the one
					// selected by default.
					dataModel.sort(new ScanResultsSorter());
					model.resetScanResult();
					model.setCurrentProject(project);
					model.setProjectBound(true);
					model.setScanResults(dataModel);
					// With an empty stored list the model holds no scans and no selection is made.
					if (!dataModel.isEmpty()) {
						model.selectScanResult(dataModel.get(0).getScanId());
					}
				} catch (FileNotFoundException fnfe) {
					if (alertNotFound) {
						asyncExecInternalError("Stored scan results are not yet available. Please rescan project.");
					}
				} catch (IOException e) {
					if (alertNotFound) {
						asyncExecInternalError("Obsolete or corrupted stored scan results. Please rescan project.");
					}
				} catch (ClassNotFoundException e) {
					asyncExecInternalError("Error during reconstructing stored scan results.");
				}

				monitor.done();
			}
		};
	}
	
	/**
	 * Collects dirty editors from all windows and pages whose resource belongs to the given
	 * project; the HashSet drops a resource opened in several editors. Passing false to
	 * IDE.saveAllEditors saves without a confirmation prompt. Any Throwable is logged and reported
	 * as false.
	 */
	private boolean saveAll(IProject project) {
		try {
			HashSet<IResource> dirtyres = new HashSet<IResource>();
			IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
			if (windows != null) {
				for(IWorkbenchWindow window : windows) {
					for(IWorkbenchPage page : window.getPages()) {
						for(IEditorPart epart : page.getDirtyEditors()) {
							IResource resource = epart.getEditorInput().getAdapter(IResource.class);
							if (resource != null && project.equals(resource.getProject())) {
								dirtyres.add(resource);
							}
						}
					}
				}
			}
			IResource[] notSavedResources = dirtyres.toArray(new IResource[dirtyres.size()]);
			return IDE.saveAllEditors(notSavedResources, false);
		} catch(Throwable t) {
			CxLogger.getLogger().error("Error during save", t);
			return false;
		}
	}

	/**
	 * Starts scan job for given project. Job starts multiply threads to perform
	 * steps of preparing data to scan, sending it to server, fetching scan
	 * results. Given project has to be "opened" to scan. It has to contain at
	 * least one file and be physically located in any place in the filesystem.
	 * 
	 * @param project
	 *            Java project implementation.
	 */
	public void startScan(IProject project ) {
		// A plain scan: whole project (null file set) and not incremental.
		startScan(project, null, false);
	}
	
	public void incrementalScan(IProject project) {
		// Same as startScan for the whole project, but with the incremental flag that
		// requestScanZip checks on bound projects.
		startScan(project, null, true);
	}

	/**
	 * Only one scan can run at a time; the model flag is checked first. The method then resolves
	 * the binding state, loads stored results when the project differs from the current one, and
	 * may offer binding. It saves editors, packs the sources, and for bound projects reads the
	 * server project id. Only then is the scan flag set and ExtendedScanJob scheduled.
	 */
	public void startScan(IProject project , Set<File> fileSet, boolean incrementalScan) {
		if (model.isScanProcessStarted()) {
			view.showWarningMessage(
					CxMessages.CxController_AnotherScanProcessWasStartedTitle,
					CxMessages.CxController_AnotherScanProcessWasStartedMessage);
			return;
		}

		boolean isBound = false;
		long storedProjId = -1;
		try {
			isBound = ProjectsStore.isProjectBound(project);
		}
		catch(Exception e){
			CxLogger.getLogger().error("Error examine project stored data", e);
			return;
		}
		model.setProjectBound(isBound);
		// Switching to another project loads its stored results quietly (alertNotFound false), so
		// a project that was never scanned does not raise an error before its first scan.
		if (!project.equals(model.getCurrentProject())) {
			IProgressService progressService = PlatformUI.getWorkbench().getProgressService();
			try {
				progressService.busyCursorWhile(isBound ? getReadPreviousBoundScansOperation(project, false) : getReadPreviousScansOperation(project, false));
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					CxLogger.getLogger().error(cause);
					view.internalError(cause.getMessage());
				} else {
					CxLogger.getLogger().error(e);
					view.internalError(e.getMessage());
				}
			} catch (InterruptedException e) {
				CxLogger.getLogger().error(e);
				view.internalError(e.getMessage());
			}
			view.showViews(true);
			view.updateViews();
		}
		model.setCurrentProject(project);
		try {
			// For an unbound project, a stored bound marker of "no" is written back as unbound.
			// Otherwise the stored single result gives the server project id. Any exception here
			// is ignored and storedProjId stays -1, which skips the binding offer.
			if (!isBound) {
				if ("no".equals(ProjectsStore.getProjectIsBound(project))) {
					ProjectsStore.setProjectBound(project, false);
				} else {
					ScanResult scanDatas = ProjectsStore.getProjectScanData(project);
					if (scanDatas == null) {
						CxViewerPlugin.getDefault().getController().internalError(
								"Stored project '" + project.getName() + "' scan data is corrupted ");
						return;
					}
					storedProjId = scanDatas.getProjectId();
				}
			}
		}
		catch(Exception e){
		}
		// A stored project id means this project already exists on the server. Accepting the offer
		// binds instead of scanning, and the bind is told to start a scan once it succeeds;
		// declining continues with a new scan.
		if (storedProjId != -1) {
			boolean startBind = view.showQuestionMessage("Project scan",
					"Project is already scanned and exists on server.\nWould you like to bind to corresponding project?");
			if (startBind) {
				bindProject(project, false, true);
				return;
			}
		}

		// Unsaved editor changes are written first so the zip holds the sources as they appear in
		// the editors.
		saveAll(project);
		
		StartScanData startScanData = new StartScanData();
		startScanData.setProject(project);
		startScanData.setWSData(model.getWSData());

		// A null file set packs the whole project; otherwise only the given files are packed and
		// the scan is flagged as partial.
		if (fileSet == null){
			if (!packProject(startScanData))
				return;
			startScanData.setPartialScan(false);
		}
		else {
			if(!packProject(startScanData, fileSet))
				return;
			startScanData.setPartialScan(true);
		}

		// A bound scan needs the server project id, which comes from the first stored bound scan.
		// A missing or unreadable list aborts before the scan flag is set, so no scan is left
		// marked as running.
		if (isBound) {
			startScanData.setBoundScan(isBound);
			startScanData.setIncrementalScan(incrementalScan);
			model.setProjectBound(isBound);
			long projId = -1;
			try {
				List<ScanResult> scanDatas = ProjectsStore.getProjectBoundScanData(project);
				if (scanDatas == null || scanDatas.isEmpty()) {
					CxViewerPlugin.getDefault().getController().internalError(
							"Stored project '" + project.getName() + "' bound scans data is corrupted ");
					return;
				}
				projId = scanDatas.get(0).getProjectId();
			} catch (FileNotFoundException fnfe) {
				CxViewerPlugin.getDefault().getController().internalError(
						"Stored scan results are not yet available. Please rescan project.");
				return;
			} catch (IOException e) {
				CxViewerPlugin.getDefault().getController().internalError(
						"Obsolete or corrupted stored scan results. Please rescan project.");
				return;
			} catch (ClassNotFoundException e) {
				CxViewerPlugin.getDefault().getController().internalError(
						"Error during reconstructing stored scan results.");
				return;
			}
			startScanData.setProjectId(projId);
		}

		// Set only after every check has passed, so each early return above leaves the model free
		// for another scan.
		model.setScanProcessStarted(true);
        String jobName = NLS.bind(
                CxMessages.CxController_TaskProcessForProject,
                startScanData.getProjectNameOnWS());
        // The incremental name replaces the localized one and is built by plain concatenation.
        if (incrementalScan){
        	jobName = "Incemental scan for project " + startScanData.getProjectNameOnWS();
        }
		job = new ExtendedScanJob(jobName,
				startScanData, project);
		
		// The listener receives the project id: for a bound scan the id from the stored bound
		// list, otherwise the id from a previous unbound scan, or -1 when none was found.
		JobChangeAdapter jobChangeListener = new CxExtendedJobAdapter(this, startScanData,
				isBound ? startScanData.getProjectId() : storedProjId);
		job.addJobChangeListener(jobChangeListener);

		// A user job shows progress to the user, unlike the system jobs used for background
		// polling.
		job.setUser(true);
		job.setSystem(false);
		job.schedule();
	}

	/**
	 * Starts bind operation for current project, and start loading scan results
	 * for this project.
	 * 
	 * @param isRetrieveResults
	 *            arg indicates that operation is not a binding operation but
	 *            retrieve previous or laset results.
	 */
	public void bindProject(final IProject project, final boolean isRetrieveResults, final boolean postScanAfterRebind) {
		// Delegates with a null project id, so the id is looked up from stored data when the flags
		// call for it.
		bindProject(project, isRetrieveResults, postScanAfterRebind, null);
	}

	/**
	 * isRetrieveResults asks for results of an existing binding instead of creating one.
	 * postScanAfterRebind starts a scan after a successful bind. A null projId makes the method
	 * derive the id: from the stored single result when a scan follows, or from the first stored
	 * bound scan when results are retrieved. In the plain bind case the id stays null.
	 */
	public void bindProject(final IProject project, final boolean isRetrieveResults, final boolean postScanAfterRebind, Long projId) {
		Long projectId = projId;
		boolean isProjectBound = false;
		try {
			isProjectBound = ProjectsStore.isProjectBound(project);
		} catch (Exception e) {
			CxLogger.getLogger().error("Unable verify project bound state", e);
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					view.internalError("Unable verify project bound state");
				}
			});
			return;
		}
		// When the bind comes from startScan the project is already loaded, so the stored results
		// are read here only for a different project and only when no scan follows.
		if (!postScanAfterRebind && !project.equals(model.getCurrentProject())) {
			IProgressService progressService = PlatformUI.getWorkbench().getProgressService();
			try {
				progressService.busyCursorWhile(isProjectBound ? getReadPreviousBoundScansOperation(project, false) : getReadPreviousScansOperation(project, false));
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					CxLogger.getLogger().error(cause);
					view.internalError(cause.getMessage());
				} else {
					CxLogger.getLogger().error(e);
					view.internalError(e.getMessage());
				}
			} catch (InterruptedException e) {
				CxLogger.getLogger().error(e);
				view.internalError(e.getMessage());
			}
			view.showViews(true);
			view.updateViews();
		}
		model.setCurrentProject(project);
		// A damaged stored result aborts only when results are being retrieved; otherwise the bind
		// goes ahead with a null project id.
		if (postScanAfterRebind && projectId == null) {
			try {
				ScanResult scanDatas = ProjectsStore.getProjectScanData(project);
				if (scanDatas != null)
					projectId = scanDatas.getProjectId();
			} catch(IOException e) {
				if (isRetrieveResults) {
					CxLogger.getLogger().error("Obsolete or corrupted stored scan results.", e);
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							view.internalError("Obsolete or corrupted stored scan results. Please rescan project.");
						}
					});
					return;
				}
			} catch (ClassNotFoundException e) {
				if (isRetrieveResults) {
					CxLogger.getLogger().error("Error during reconstructing stored scan results.", e);
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							view.internalError("Error during reconstructing stored scan results.");
						}
					});
					return;
				}
			}
		} else if (isRetrieveResults && projectId == null) {
			try {
				List<ScanResult> scanDatas = ProjectsStore.getProjectBoundScanData(project);
				if (scanDatas == null || scanDatas.isEmpty()) {
					CxLogger.getLogger().error("Stored project '" + project.getName() + "' bound scans data is corrupted");
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							view.internalError("Stored project '" + project.getName() + "' bound scans data is corrupted");
						}
					});
					return;
				}
				projectId = scanDatas.get(0).getProjectId();
			} catch (ClassNotFoundException e) {
				if (isRetrieveResults) {
					CxLogger.getLogger().error("Error during reconstructing stored scan results.", e);
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							view.internalError("Error during reconstructing stored scan results.");
						}
					});
					return;
				}
			} catch (IOException e) {
				if (isRetrieveResults) {
					CxLogger.getLogger().error("Obsolete or corrupted stored scan results.", e);
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							view.internalError("Obsolete or corrupted stored scan results. Please rescan project.");
						}
					});
					return;
				}
			}
		}

		try {
			// Calling this on a bound project without retrieving works as unbind: the flag is
			// persisted as false and the locally stored results are shown again. Every other case
			// schedules a BindProjectJob.
			if (isProjectBound && !isRetrieveResults) {

				if (!isRetrieveResults) {
					ProjectsStore.setProjectBound(project, false);
					model.setProjectBound(false);
					showPreviousScanResult(project);
				}
			} else {
				// The model is marked bound before the job runs; onBindError and onBindCancel set
				// it back to false on failure.
				model.setProjectBound(true);

				String jobName = (isRetrieveResults ? CxMessages.CxController_Retr_Resutls
						: CxMessages.CxController_Bind_Project);

				BindProjectJob job = new BindProjectJob(jobName, project, projectId);

				JobChangeAdapter jobChangeListener = new JobChangeAdapter() {

					// Job listeners run on a worker thread, so each outcome is posted to the UI
					// thread. The listener removes itself so it fires once. When a scan follows a
					// successful bind, startScan runs after onBindOK and then sees the project as
					// bound. Severities other than OK, CANCEL, ERROR and GENERAL_ERROR produce no
					// callback.
					public void done(IJobChangeEvent event) {
						event.getJob().removeJobChangeListener(this);
						final IStatus status = event.getResult();
						if (status.isOK()) {
							Display.getDefault().asyncExec(new Runnable() {
								public void run() {
									onBindOK(!isRetrieveResults, postScanAfterRebind, status);
									if (postScanAfterRebind) {
										startScan(project);
									}
								}

							});

						} else if (status.getSeverity() == IStatus.CANCEL) {
							Display.getDefault().asyncExec(new Runnable() {
								public void run() {
									onBindCancel();
								}
							});

						} else if (status.getSeverity() == IStatus.ERROR
								|| status.getSeverity() == CxPluginStatus.GENERAL_ERROR) {
							Display.getDefault().asyncExec(new Runnable() {
								public void run() {
									onBindError(status, !isRetrieveResults);
								}
							});
						}
					}

				};
				job.addJobChangeListener(jobChangeListener);

				job.setUser(true);
				job.schedule();
			}

		} catch (final Exception e) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					view.internalError(CxMessages.CxController_Bind_Error
							+ e.getMessage());
				}
			});
		}
	}
	
	/**
	 * Resets the selection and selects the first scan in the model's list, or -1 when it is empty.
	 * Background polling starts only after a real bind, not after a retrieval.
	 */
	private void onBindOK(boolean isBindOperation, boolean postScan, IStatus detail) {
		// selecting latest scan results
		model.resetScanResult();
		List<ScanResult> scResults = model.getScanResults();

		String msgText = "";
		String msgTitle = isBindOperation ? CxMessages.CxController_Bind_Title
				: CxMessages.CxController_Retr_Serv_Title;

		if (!scResults.isEmpty()) {
			model.selectScanResult(scResults.get(0).getScanId());
			if (isBindOperation) {
				startPollResultsJob();
			}
		} else {
			model.selectScanResult(-1);
		}

		// Any status message other than empty or "OK" is shown as the bound-with-no-results
		// notice, unless a scan follows right after.
		String detailMsg = detail.getMessage();
		if (detail != null && detailMsg != null
				&& !detailMsg.isEmpty() && !detailMsg.equals("OK")) {
			msgText = CxMessages.CxController_Prj_Bound_NoResults;
		}
		if (!postScan && !msgText.isEmpty()) {
			view.showMessage(msgTitle, msgText);
		}
		view.showViews(true);
		view.updateViews();
	}

	/**
	 * A failed bind shows a warning and marks the model unbound. A failed retrieval is logged, and
	 * the user is asked whether to unbind. On agreement the unbound flag is persisted and local
	 * results are shown; if persisting fails, a warning appears but the model is still set
	 * unbound.
	 */
	private void onBindError(IStatus errorInfo, boolean isBindOperation) {

		if (isBindOperation) {
			view.showWarningMessage(CxMessages.CxController_Bind_Failed,
					errorInfo.getMessage());
			model.setProjectBound(false);
		} else {
			CxLogger.getLogger().error("Error retrieving bound results from server. " +
					errorInfo.getMessage());
			boolean unbingProject = view
					.showRetrieveBoundResultsWarning(errorInfo.getMessage());
			if (unbingProject) {
				IProject currProject = model.getCurrentProject();
				try {
					ProjectsStore.setProjectBound(currProject, false);
				} catch (Exception e) {
					view.showWarningMessage(
							CxMessages.CxController_Unbind_Failed,
							CxMessages.CxController_Prj_Reset_Failed
									+ currProject.getName()
									+ CxMessages.CxController_Workspace_Prj
									+ e.getMessage());
				}
				model.setProjectBound(false);
				showPreviousScanResult(currProject);
			}
		}
	}

	/**
	 * A cancelled bind falls back to the project's unbound stored results.
	 */
	private void onBindCancel() {

		model.setProjectBound(false);
		showPreviousScanResult(model.getCurrentProject());
		view.showViews(true);
		view.updateViews();
	}

	/**
	 * Sets selected bound result to model. If result is at the list model then
	 * result id set as selected.
	 * 
	 * @param index
	 */
	public void setSelectedBoundResult(int index) {
		model.resetScanResult();

		List<ScanResult> scResults = model.getScanResults();
		if (scResults != null && index >= 0 && index < scResults.size()) {
			model.selectScanResult(scResults.get(index).getScanId());

			view.showViews(true);
			view.updateViews();
		} else {
			model.resetScanResult();
		}
	}

	/**
	 * Starts retrieving of available result status list from server. The job is
	 * start to avoid staying in UI waiting for response.
	 * 
	 * @param sync
	 */
	public void startGetResultStatusesJob(boolean sync) {
		if (sync) {
			if (!model.isCurrCredentialsValid()) {
				return;
			}
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					IProgressService progressService = PlatformUI.getWorkbench().getProgressService();
					GetServerListsOperation op;
					if (model.isWsSessionInitialized() && model.requireLogin()) {
						op = new GetServerListsOperation(CxController.this, "Applying new credentials");
					} else {
						op = new GetServerListsOperation(CxController.this);
					}
					try {
						progressService.busyCursorWhile(op);
					} catch (InvocationTargetException e) {
						CxLogger.getLogger().error("Error during getting server data.", e);
					} catch (InterruptedException e) {
						CxLogger.getLogger().error("Error during getting server data.", e);
					}
				}
			});
			return;
		} else {
			GetResultStatusJob job = new GetResultStatusJob();
			job.setUser(false);
			// avoiding notifications. job plays in background
			job.setSystem(true);
			job.schedule();
		}
	}

	/**
	 * Starts on background querying server for scan results of bound project for
	 * current model.
	 */
	public void startPollResultsJob() {
		// cancelling previous poll job
		if (currentPolljob != null) {
			// The old listener is removed before cancelling, so the cancelled job cannot refresh
			// the views after the new poll has started.
			currentPolljob.removeJobChangeListener(jobChangeListener);
			currentPolljob.cancel();
		}

		// Refreshes the results table and tree only when the poll ends with OK; failed or
		// cancelled polls leave the views as they are.
		jobChangeListener = new JobChangeAdapter() {

			public void done(IJobChangeEvent event) {
				event.getJob().removeJobChangeListener(this);
				final IStatus status = event.getResult();
				if (status.isOK()) {
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							view.updateTableResultsView();
							view.updateResultsTreeView();
						}
					});
				}
			}
		};

		// A bound project is polled by re-running BindProjectJob for the current result's project
		// id. If that id cannot be read (for example with no current result) or is -1, the method
		// logs and returns without scheduling a job. Unbound projects use PollResultsJob.
		if (model.isProjectBound()) {

			// checking for existence of project id in current scan result
			long projectId = -1;
			try {
				projectId = model.getScanResult().getProjectId();
			} catch (Exception e) {
				CxLogger.getLogger().error(
						"Unable to read projectId from project properties", e);
				return;
			}

			if (projectId == -1) {
				CxLogger.getLogger().error(
						"No projectId value in project properties");
				return;
			}

			currentPolljob = new BindProjectJob(
					"Poll server results", model.getCurrentProject(), projectId);
			currentPolljob.setUser(false);
			currentPolljob.setSystem(true);
			currentPolljob.addJobChangeListener(jobChangeListener);
			currentPolljob.schedule();

		} else {
			currentPolljob = new PollResultsJob();
			currentPolljob.setUser(false);
			currentPolljob.setSystem(true);
			currentPolljob.addJobChangeListener(jobChangeListener);
			currentPolljob.schedule();

		}

	}
	
	/**
	 * Uses the same replace-then-cancel scheme as startPollResultsJob, but for one scan, query and
	 * path. Views are refreshed when the job ends with OK or with an error, but not when it is
	 * cancelled.
	 */
	public void startSingleQueryPollResultsJob(long scanId, long queryId, long pathId) {
		// cancelling previous poll job
		if (currentSinglePolljob != null) {
			currentSinglePolljob.removeJobChangeListener(jobChangeListenerSingle);
			currentSinglePolljob.cancel();
		}

		jobChangeListenerSingle = new JobChangeAdapter() {

			public void done(IJobChangeEvent event) {
				event.getJob().removeJobChangeListener(this);
				final IStatus status = event.getResult();
				if (status.isOK()) {
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							view.updateTableResultsView();
							view.updateResultsTreeView();
						}
					});
				} else if (status.getSeverity() == IStatus.CANCEL) {
					// nothing to update when cancelled
				} else if (status.getSeverity() == IStatus.ERROR
						|| status.getSeverity() == CxPluginStatus.GENERAL_ERROR) {
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							view.updateTableResultsView();
							view.updateResultsTreeView();
						}
					});
				}
			}
		};

		currentSinglePolljob = new PollSingleResultJob(scanId, queryId, pathId);
		currentSinglePolljob.setUser(false);
		currentSinglePolljob.setSystem(true);
		currentSinglePolljob.addJobChangeListener(jobChangeListenerSingle);
		currentSinglePolljob.schedule();
	}

	/**
	 * Initiates updating views asynchronous
	 */
	public void asyncUpdateViews() {
		// The job only posts updateViews to the UI thread and returns OK at once; it does not wait
		// for the refresh to run.
		final Job updateJob = new Job("Applying new credentials - update views") {

			@Override
			protected IStatus run(IProgressMonitor monitor) {
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						getView().updateViews();
					}
				});
				return Status.OK_STATUS;
			}
		};

		updateJob.setSystem(true);
		updateJob.setUser(false);
		updateJob.schedule();
	}

	/**
	 * Call package zip creation class ZipUtils which utilizes just
	 * java.util.zip jdk utility to create zip file.
	 * @param startScanData with project data
	 * @return if no error on stage of packing return true. in case of error shows
	 * error message and returns false.
	 */
	private boolean packProject(StartScanData startScanData){
		// Passing null selects ZipUtils.zipFolder over the whole project location.
		return packProject(startScanData, null);
	}

	/**
	 * Reads the exclusion lists and the size limit from the plug-in preferences, packs into a new
	 * temporary zip, and reports any failure through internalError. It returns false on failure,
	 * so startScan stops before scheduling a job.
	 */
	private boolean packProject(StartScanData startScanData, Set<File> filesToPack) {
		IPreferenceStore store = CxViewerPlugin.getDefault().getPreferenceStore();
		String ignoredFolders = store.getString("PackIgnoredFolders");
		String ignoredExtensions = store.getString("PackIgnoredExtensions");
		int maxZipSize = store.getInt("MaxPackSize");

		// The preference holds megabytes; for example 100 becomes 100 * 1024 * 1024 = 104,857,600
		// bytes.
		maxZipSize *= 1024 * 1024;
		try {
			// create temp file to hold packed sources
			File temp = File.createTempFile("app", ".zip");
			// The temporary zip is removed when the JVM exits, not when the scan ends, because the
			// scan job reads it later.
			temp.deleteOnExit();
			String zipFileLocation = temp.getAbsolutePath();

			File prjCheck = new File(startScanData.getProjectLocation());
			// File.list returns null when the location is not a readable directory, which aborts
			// before anything is packed.
			if(prjCheck.list() == null){
				internalError("Unable locate files in project directory");
				return false;
			}
			if (filesToPack == null){
				ZipUtils.zipFolder(startScanData.getProjectLocation(), 
						zipFileLocation,
						ignoredFolders , 
						ignoredExtensions);
			}
			else {
				ZipUtils.zipFiles(startScanData.getProjectLocation(), 
						zipFileLocation,
						ignoredFolders , 
						ignoredExtensions, 
						filesToPack);
			}
			// The path is stored before the size check, so it is set even when packing is then
			// rejected.
			startScanData.setZipFileLocation(zipFileLocation);

			// The limit is inclusive: a zip of exactly the limit in bytes is accepted.
			if (temp.length() <= maxZipSize) {
				return true;
			} else {
				internalError(CxMessages.CxController_1);
				return false;
			}
		} catch (Exception ex) {
			CxLogger.getLogger().error("", ex);
			internalError(ex.getMessage());
			return false;
		}
	}

	/**
	 * Same packing as the private overload, but it returns the zip path and throws instead of
	 * showing errors, so the caller decides how to report them. Exceptions are logged once here
	 * and rethrown unchanged.
	 */
	public String packProject(String projectLocation, Set<File> filesToPack) throws Exception {
		IPreferenceStore store = CxViewerPlugin.getDefault().getPreferenceStore();
		String ignoredFolders = store.getString("PackIgnoredFolders");
		String ignoredExtensions = store.getString("PackIgnoredExtensions");
		int maxZipSize = store.getInt("MaxPackSize");

		maxZipSize *= 1024 * 1024;
		try {
			File temp = File.createTempFile("app", ".zip");
			temp.deleteOnExit();
			String zipFileLocation = temp.getAbsolutePath();

			File prjCheck = new File(projectLocation);
			if(prjCheck.list() == null){
				throw new Exception("Unable locate files in project directory");
			}
			if (filesToPack == null){
				ZipUtils.zipFolder(projectLocation, 
						zipFileLocation,
						ignoredFolders , 
						ignoredExtensions);
			}
			else {
				ZipUtils.zipFiles(projectLocation, 
						zipFileLocation,
						ignoredFolders , 
						ignoredExtensions, 
						filesToPack);
			}

			if (temp.length() <= maxZipSize) {
				return zipFileLocation;
			} else {
				throw new Exception(CxMessages.CxController_1);
			}
		} catch (Exception ex) {
			CxLogger.getLogger().error("", ex);
			throw ex;
		}
	}

	/**
	 * Replaces the model's result with the new scan and selects it, then starts background polling
	 * before showing and refreshing the views.
	 */
	public void onSucceedScan(ScanResult scanResult, IStatus detailedStatus) {
		view.showSucceedMessage(detailedStatus.getMessage());
		model.resetScanResult();
		model.setScanResult(scanResult);
		model.selectScanResult(scanResult.getScanId());
		startPollResultsJob();
		view.showViews();
		view.updateViews();
	}

	/**
	 * A warning appears only for a non-empty message; the stored results are then reloaded so the
	 * views go back to the last saved state.
	 */
	public void onCancelScan(IProject project, String message) {
		if ((message != null) && (!message.isEmpty())) {
			view.showWarningMessage(CxMessages.CxController_ScanResults,
					message);
		}
		// restoring prev model
		model.resetScanResult();
		showPreviousScanResult(project);
	}

	public void internalError() {
		view.internalError();
	}

	public void internalError(String msg) {
		view.internalError(msg);
	}
	
	/**
	 * The anonymous Runnable gets the message through its params helper, which returns the
	 * Runnable itself. The dialog is posted to the UI thread and the caller does not wait for it.
	 */
	public void asyncExecInternalError(String errorMessage) {
		Display.getDefault().asyncExec(new Runnable() {
			private Runnable params(String errorMessage) {
				this.errorMessage = errorMessage;
				return this;
			}
			String errorMessage;
			public void run() { internalError(this.errorMessage); }
		}.params(errorMessage));
	}

	/**
	 * Replaces the current result with the new one and selects its scan id before refreshing, so
	 * the selection matches the new data.
	 */
	public void modelUpdate(ScanResult newScanResults) {
		model.resetScanResult();
		model.setScanResult(newScanResults);
		model.selectScanResult(newScanResults.getScanId());
		view.updateViews();
	}

	/**
	 * Replaces the points of the first query in the current result whose id matches; with no match
	 * nothing changes.
	 */
	public void modelResultsUpdate(long queryId,
			List<ScanResultPoint> newScanResultPoints) {

		ScanResult result = model.getScanResult();
		for (ScanResultQuery query : result.getQueries()) {
			if (query.getId() == queryId) {
				query.setQueryResults(newScanResultPoints);
				break;
			}
		}
	}

	/**
	 * Finds the bound scan by id, then the query by id; the search stops at the first matching
	 * scan even when that scan has no such query.
	 */
	public void modelBoundResultsUpdate(long scanId, long queryId,
			List<ScanResultPoint> newScanResultPoints) {

		List<ScanResult> results = model.getScanResults();
		for (ScanResult result : results) {
			if (result.getScanId() == scanId) {
				for (ScanResultQuery query : result.getQueries()) {
					if (query.getId() == queryId) {
						query.setQueryResults(newScanResultPoints);
						return;
					}
				}
				return;
			}
		}
	}

	/**
	 * syncExec runs the dialog on the UI thread and blocks the caller until it closes, so a
	 * background job can call this and get the chosen project id back.
	 */
	public Long showBindProjectDialog(List<ProjectDisplayData> projectsData) {
		CxLogger.getLogger().trace("Called showBindProjectDialog(GetProjectDataResult projectsData)");

		ShowBindProjectDialog bndDlgRunnable = new ShowBindProjectDialog(projectsData);
		Display.getDefault().syncExec(bndDlgRunnable);

		return bndDlgRunnable.getSelectedProjectId();
	}

	/**
	 * Shows given scanResultPoint on graph view.
	 * 
	 * @param scanResultPoint
	 */
	public void showScanPathPoint(ScanResultPoint scanResultPoint, boolean selectHead) {
		model.setSelectedScanResultPoint(scanResultPoint);
		ScanResultPath path =  scanResultPoint.getPath();
		List<ScanResultPathNode> nodes = null;
		
		IWorkbenchPart treeView = view.findView("com.renmetec.cxviewer.ui.views.CxViewerTree");
		if (treeView != null) {
			((CxViewerTree)treeView).selectTreePathPoint();
		}
		if (path != null){
			nodes = path.getPathNodes();
			if (nodes != null && nodes.size() > 0){
				if (selectHead)
					model.setSelectedPathNode(nodes.get(0));
				else
					model.setSelectedPathNode(nodes.get(nodes.size() - 1));
			}
		}
		view.updatePathsView();
	}    
	  
	/**
	 * Delegates with jumpToGraphs set to false.
	 */
	public void showScanPathPointAndNode(ScanResultPoint scanResultPoint, ScanResultPathNode selectedNode) {
		this.showScanPathPointAndNode(scanResultPoint, selectedNode, false);
	}

	public void showScanPathPointAndNode(ScanResultPoint scanResultPoint, ScanResultPathNode selectedNode, boolean jumpToGraphs) {
		// Three cases: with a point, the point and node are selected together; with only a node,
		// just the node is selected; with neither, both selections are cleared.
		if (scanResultPoint != null)
			model.setSelectedScanResultPoint(scanResultPoint, selectedNode);
		else if (selectedNode != null)
			model.setSelectedPathNode(selectedNode);
		else
			model.setSelectedScanResultPoint(null, null);
		view.updatePathsView();
		view.updateNaviView();
	}
	  
	public void clearScanPathPoint() {  
		// Clears only the selected point; the path view is then refreshed to match.
		model.setSelectedScanResultPoint(null);
		view.updatePathsView();
	}  
	  
	public void showScanQueryGraph(ScanResultQuery scanResultQuery, ScanResultPoint firstPath) {
		// The query is set before its first point so that the views refreshed next read a
		// consistent pair.
		model.setSelectedScanResultQuery(scanResultQuery);
		model.setSelectedScanResultPoint(firstPath);
		view.updatePathsView();
		view.updateGraphView(true);
		view.updateTableResultsView();
	}
	
	public void onScanResultPathSelected(ScanResultPathNode scanResultPath) {
		// The node is paired with the currently selected point, so a point must already be
		// selected for the pairing to refer to it.
		model.setSelectedPathNode(scanResultPath, model.getSelectedScanResultPoint());
		view.showPathPosition();
		view.updateGraphView(true);
	}
	
	public Graph getGraph() {
		// Returns null when the full graph view is not open.
		CxViewerFullGraph grView = (CxViewerFullGraph)view.findView("com.renmetec.cxviewer.ui.views.FullGraphView");
		return grView == null ? null : grView.zestGraph;
	}
	/**
	 * Login state or communication exceptions could occur during WS call. 
	 */
	public void checkToken() {
		// Only an initialized session has a token to check; a failure is printed rather than
		// passed on.
		if (model.isWsSessionInitialized()) {
			try {
				getWSMgr().checkIsTokenExpiredAndSetHeader();
			} catch (CxWebServiceException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void getQueryDescription(final ScanResultQuery scanResultQuery) {

		// Logs in first when no session exists. If the login was cancelled, the flag is cleared
		// and the request stops; the session check is repeated because a login can fail without
		// being cancelled.
		if(!model.isWsSessionInitialized()) {
			login();
			if(loginWasCanceled) {
				loginWasCanceled = false;
				return;
			}
		}

		if(model.isWsSessionInitialized()) {
			try {
				PlatformUI.getWorkbench().getProgressService()
						.busyCursorWhile(new IRunnableWithProgress() {
							// The query is handed to the anonymous runnable through params, which
							// stores it and returns the runnable.
							private ScanResultQuery scanResultQuery;

							public IRunnableWithProgress params(ScanResultQuery scanResultQuery) {
								this.scanResultQuery = scanResultQuery;
								return this;
							}

							@Override
							public void run(IProgressMonitor monitor)
									throws InvocationTargetException {

								monitor.beginTask(CxMessages.CxController_TaskGettingQueryDescription,
										IProgressMonitor.UNKNOWN);

								try {
									model.setSelectedDescription(getWSMgr().getQueryDescription(
											model.getWSData().getSessionId(),
											(int) scanResultQuery.getId()).getDescription());
								} catch (CxWebServiceException e) {
									// A web-service failure is rethrown as
									// InvocationTargetException with a session-expired status.
									// busyCursorWhile passes it on to the catch below, so the
									// description view is not refreshed.
									throw getWrappedCxException(new CxPluginStatus(
											CxPluginStatus.GENERAL_ERROR,
											"com.renmetec.cxviewer", WSConstants.CX_CODE_SESS_EXPIRED_ERROR,
											"No access token", null));
								}
								model.setSelectedScanResultQuery(scanResultQuery);

								monitor.done();
							}
						}.params(scanResultQuery));

				view.updateDescriptionView();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Logs out only when a session exists and logs any failure, so shutdown always goes on to
	 * cancel the scan job.
	 */
	public void onExit(){
		if (model.isWsSessionInitialized()) {
			try {
				getWSMgr().logout(model.getWSData().getSessionId());
			} catch (Throwable t) {
				CxLogger.getLogger()
						.error("Error during stopping plugin: logout error.", t);
			}
		}
		if(job != null) {
			job.cancel();
		}
	}

	/**
	 * Copies the server name from the model's web-service data into the login data and sets proxy
	 * settings for that server, so the client and the login use the same proxy parameters.
	 */
	private void initWsLoginData() {
		WSData wsData = model.getWSData();
		WSData loginData = model.getLoginData();
		loginData.setServerName(wsData.getServerName());

		ProxyHandler.setProxySettings(wsData.getServerName());
		loginData.setProxyParams(ProxyHandler.getProxyParams());
	}

	/**
	 * Runnable wrapper around login that keeps the returned status in result.
	 */
	private class SyncLogin implements Runnable{
		private CxWebServiceException fault;
		private IStatus result;
		private final IRunnableWithProgress wsLoginOperation;

		private SyncLogin(IRunnableWithProgress wsLoginOperation) {
			this.wsLoginOperation = wsLoginOperation;
		}

		@Override
		public void run() {
			result = login();
		}

	}

	/**
	 * Fills the login data if the server name or proxy parameters are missing. When loginRequired
	 * says a valid token exists, it returns OK without contacting the server. Otherwise it logs in
	 * through the SDK client, keeps the session in the static field and saves the login data when
	 * an access token came back. Failures are returned as GENERAL_ERROR statuses, not thrown.
	 */
	public CxPluginStatus login() {
		WSData loginData = model.getLoginData();
		if(loginData.getServerName() == null ||loginData.getProxyParams() == null) {
			initWsLoginData();
		}
		if(CxLogger.getLogger().isInfoEnabled()) {
			CxLogger.getLogger().info("Login to " + loginData.getServerName());
		}
		try {
			if(loginRequired()) {
				// The SDK runs with the plug-in's class loader as context loader; the finally
				// block restores the caller's loader even when login throws.
				ClassLoader old = Thread.currentThread().getContextClassLoader();
				Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
				try {
					cxServerUrl = new URL(loginData.getServerName());
					getCxClient();
					session = cxClient.login();
					if(CxLogger.getLogger().isInfoEnabled()) {
						// The expiration value is passed to Date(long), so it is read as epoch
						// milliseconds.
						CxLogger.getLogger().info("login successful ,token expired at :" + new Date(session.getAccessTokenExpiration()));
					}
				}finally {
					Thread.currentThread().setContextClassLoader(old);
				}
				if(session.getAccessToken() != null){
					LoginDataHandler.setLoginData(session, loginData.getServerName());
				}
			}
		} catch(SdkException e) {
			cxLogger.info("Failed to login", e);

			// SDK failures keep the SDK's own message, while the other branches use a connection
			// message or the URL hint from getErrorMessage.
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
					Const.CX_CODE_WS_ERROR,
					e.getMessage(), e);
		} catch (MalformedURLException e) {
			cxLogger.info(getErrorMessage(), e);
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
					Const.CX_CODE_WS_ERROR,
					"Cannot establish connection with the server.", e);
		} catch (Exception e) {
			cxLogger.error(getErrorMessage(), e);
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
					Const.CX_CODE_WS_ERROR, getErrorMessage(), e);
		}

		return new CxPluginStatus(IStatus.OK, "com.renmetec.cxviewer", "Login succeeded");
	}

	/**
	 * For example a server URL with protocol https gets the certificate hint, and http gets the
	 * plain message. A null URL, before any login has set it, also gets the plain message.
	 */
	private String getErrorMessage() {
		if(cxServerUrl != null && cxServerUrl.getProtocol().toLowerCase().contains("https")){
			return "Couldn't init server URL, please verify that the certificate is trusted";
		}
		return "Couldn't init server URL";
	}

	private boolean loginRequired() throws CxWebServiceException {
		// Login is skipped only when web-service data and an access token exist and
		// checkIsTokenExpiredAndSetHeader returns true; every other case needs a login.
		if (model.getWSData() != null && model.getWSData().getAccessToken() != null &&
				getWSMgr().checkIsTokenExpiredAndSetHeader()) {
			return false;
		}
		return true;
	}

	/**
	 * Uses a presets request as a probe. It returns true when the call succeeds or fails for any
	 * reason other than an expired session, and false when there is no token or the session has
	 * expired. Exceptions from the probe are wrapped in a CxWebServiceException.
	 */
	public  boolean isSessionAbleToScan() throws CxWebServiceException {
		CxLogger.getLogger().trace("Called isSessionAbleToScan()");
		WSMgr wsMgr = getWSMgr();
		//try to get presets list just to verify session status
		String accessToken = model.getWSData().getAccessToken();
		if (accessToken != null && !accessToken.isEmpty()) {
			try {
				String sessionId = model.getWSData().getSessionId();
				GetPresetsListResult persetsRes = wsMgr.getPresetsList(sessionId);
				if (persetsRes.isSuccesfullResponce() || !Utils.isSessionExpiredError(persetsRes.getErrorMessage())) {
					return true;
				}
			} catch(Exception ex) {
				throw new CxWebServiceException(new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, 
						"com.renmetec.cxviewer", 
						Const.CX_CODE_WS_ERROR, 
						"Checking of session status failed", 
						ex));
			}
		}
		return false;
	}
	
	public  IStatus prepareDataForScan(final StartScanData startScanData) throws CxWebServiceException {
		CxLogger.getLogger().trace(
				"Called prepareDataForScan(StartScanData startScanData)");
		try {
			// A missing client or session triggers a login before the project checks, because the
			// pre-scan dialog below needs a working client.
			if (cxClient == null || session == null)
				login();

			// Bound projects skip the pre-scan dialog. Scans of a public project are private only
			// if the user answers yes to "Make scan private?", and scans of a non-public project
			// are always private.
			if(ProjectsStore.isProjectBound(model.getCurrentProject())) {
				try {
					if(ProjectsStore.isProjectBoundPublic(model.getCurrentProject())) {
						boolean scanPublic = !view.showQuestionMessage("Results visibility", "Make scan private?", CxMessages.DescriptionOfPrivate);
						model.setScanPublic(scanPublic);
					} else {
						model.setScanPublic(false);
					}
				} catch(java.io.IOException e) {
					CxLogger.error("Error persisting project configuration", e);
					return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", CxMessages.BJ_ERR_STORING_PRJ_PROPS);
				}
				startScanData.setTimeGetStatusOfScan(model.getTimeGetStatusOfScan());
				return Status.OK_STATUS;
			}

			// An unbound project goes through the pre-scan dialog; a null result means the user
			// cancelled, which leads to CANCEL_STATUS.
			final PreScanController preScanController = new PreScanController(startScanData.getProjectNameOnWS(),eclipseWrapper,cxClient,commandsFactory);
			preScanController.initialize();
			StartScanData preScanData = preScanController.showPreScanView();
			if(preScanData != null) {
				copyPreScanData(startScanData, preScanData, model);
				return Status.OK_STATUS;
			}
		}catch(Exception e){
			// Every failure, including a user-interface one, reaches the caller as
			// CxWebServiceException.
			e.printStackTrace();
			throw new CxWebServiceException(e);
		}
		return Status.CANCEL_STATUS;
	}

	/**
	 * Copies the dialog choices into the scan data. A positive project id marks a scan of an
	 * existing project; an id of 0, for example, leaves the scan unbound, so requestScanZip
	 * creates a new project. The dialog's private flags are inverted into the model's public
	 * flags.
	 */
	private void copyPreScanData(StartScanData startScanData, StartScanData preScanData, CxModel model) {
		startScanData.setTeamId(preScanData.getTeamId());
		startScanData.setPresetId(preScanData.getPresetId());
		startScanData.setProjectNameOnWS(preScanData.getProjectNameOnWS());
		startScanData.setDescription(preScanData.getDescription());
		startScanData.setConfigurationId(preScanData.getConfigurationId());
		startScanData.setBoundScan(preScanData.getProjectId() > 0);
		startScanData.setProjectId(preScanData.getProjectId());
		model.setScanPublic(!preScanData.isPrivateScan());
		model.setProjectPublic(!preScanData.isPrivateProject());
		startScanData.setTimeGetStatusOfScan(model.getTimeGetStatusOfScan());
	}

	/**
	 * Checks that the target project still exists, reads the zip into memory and starts one of
	 * three scans: incremental, existing project or new project. On success it stores the run id
	 * and project id in the scan data. Every failure leaves as CxWebServiceException.
	 */
	public  void requestScanZip(StartScanData startScanData, IProgressMonitor monitor)
			throws CxWebServiceException {
		CxLogger.getLogger().trace(
				"Called requestScanZip(StartScanData startScanData)");
		WSMgr wsMgr = getWSMgr();
		String sessionId = session.getSessionId();

		// check supposed project exists on server
		GetProjectConfigResult projConfigResult = wsMgr.getProjectConfiguration(sessionId, startScanData.getProjectId());
		// A failed configuration lookup matters only for a non-zero project id, since id 0 means a
		// project that is still to be created; a missing project clears the local binding info
		// before throwing.
		if (!projConfigResult.isSuccesfullResponce() && startScanData.getProjectId() != 0) {
			BindProjectJob.clearProjectInfo(getModel(), startScanData.getProject());
			throw new CxWebServiceException(BindProjectJob.getProjectNotAvailableStatus(startScanData.getProjectNameOnWS()));
		}

		// A run id already present means the scan was started by an earlier attempt, so nothing is
		// sent again.
		if ((startScanData.getRunId() != null)) {
			// scan is started but server communication or local storage has
			// failed
			// Nothing to do - all required data has been set
		} else {
			// Run scan
			File inputFile = new File(startScanData.getZipFileLocation());
			FileInputStream fin = null;
			byte[] fileContent;
			try {
				fin = new FileInputStream(inputFile);
				// The buffer is sized from the file length cast to int and filled by the read that
				// follows.
				fileContent = new byte[(int) inputFile.length()];
				fin.read(fileContent);
			} catch (FileNotFoundException e) {
				throw new CxWebServiceException(
						makeErrorStatus(
								NLS.bind(
										CxMessages.CxController_Packed_zip_sources_not_found_0,
										e.getMessage())));
			} catch (SecurityException | IOException e) {
				throw new CxWebServiceException(
						makeErrorStatus(
								NLS.bind(
										CxMessages.CxController_Error_reading_packed_sources_0,
										e.getMessage())));
			} finally {
				if (fin != null) {
					try {
						fin.close();
					} catch (IOException e) {
						// Nothing to do in case close fails ..
					}
				}
			}

			RunScanResult runScanResult;
			if (startScanData.isBoundScan()) {
				// The incremental step may log in again by itself. A non-OK step status is thrown
				// and then wrapped again by the Throwable catch; on success the run id is stored
				// and the method returns without the response handling below.
				if (startScanData.isIncrementalScan()){
					StartIncrementalStep startIncrementalScan = new StartIncrementalStep(this, startScanData.getProjectId(), fileContent, getModel().isProjectPublic(), 
							getModel().isScanPublic(), monitor);
					startIncrementalScan.setReloginAllowed(true);
					try {
						IStatus stepStatus = startIncrementalScan.doStep();
						if(!stepStatus.isOK()){
							throw new CxWebServiceException(stepStatus);
						}
						startScanData.setRunId(startIncrementalScan.getRunId());
						return;
					} catch (Throwable e) {
						throw new CxWebServiceException(e);
					}
				}
				try {
					runScanResult = wsMgr.runScanForExistingProject(sessionId, startScanData.getProjectId(), 
							getModel().isProjectPublic(), getModel().isScanPublic(), fileContent);
				} catch(Throwable t) {
					throw new CxWebServiceException(t);
				}
			} else {
				String teamId = startScanData.getTeamId();
				// Preset and configuration ids are stored as strings and parsed here; a
				// non-numeric value throws NumberFormatException, which is not caught in this
				// method.
				long presetId = Long.parseLong(startScanData.getPresetId());
				long configurationId = Long.parseLong(startScanData.getConfigurationId());
				String projectName = startScanData.getProjectNameOnWS();
				try {
					runScanResult = wsMgr.createAndRunProject(teamId, presetId, 
							configurationId, getModel().isProjectPublic(), getModel().isScanPublic(), sessionId, 
							projectName, "", fileContent);
				} catch(Throwable e) {
					throw new CxWebServiceException(e);
				}
			}
			// Errors are mapped in order: the exact project-exists text, then a session-expired
			// message, then "Failed to create new project" in any letter case, and finally a
			// general web-service error.
			if (!runScanResult.isSuccesfullResponce()) {
				
				String errDescr = runScanResult.getErrorMessage();
				if (errDescr != null
						&& errDescr.equals(CxMessages.CxController_Prj_Exist_Already)) {
					throw new CxWebServiceException(makeErrorStatus(NLS.bind(
							CxMessages.CXCTRL_START_SCAN_FAILED_0, errDescr),
							WSConstants.CX_CODE_WS_PROJECT_ALREADY_EXIST));
				} else if (Utils.isSessionExpiredError(errDescr)) {
					throw new CxWebServiceException(makeErrorStatus("Session expired", WSConstants.CX_CODE_SESS_EXPIRED_ERROR));
				}else if (errDescr != null
						&& errDescr.equalsIgnoreCase("Failed to create new project")){
					throw new CxWebServiceException(makeErrorStatus(NLS.bind(
							CxMessages.CXCTRL_START_SCAN_FAILED_0, errDescr),
							WSConstants.CX_CODE_WS_FAILED_CREATE_PRJ));
				}
				throw new CxWebServiceException(
						makeErrorStatus(
								NLS.bind(CxMessages.CXCTRL_START_SCAN_FAILED_0,
										errDescr), Const.CX_CODE_WS_ERROR));
			} else {
				startScanData.setRunId(runScanResult.getRunId());
				// The project id from the response replaces the stored one, so a newly created
				// project gets its server id.
				startScanData.setProjectId(runScanResult.getProjectId());

			}
		}
	}

	/**
	 * Runs GetScanQueriesOperation with a busy cursor and blocks until it ends. The cause of a
	 * failure is rethrown, while an interruption is only logged.
	 */
	public  void getScanQueries(StartScanData startScanData)
			throws CxWebServiceException {
		CxLogger.getLogger().trace(
				"Called getScanResults(StartScanData startScanData)");
		GetScanQueriesOperation resultsRequest = new GetScanQueriesOperation(startScanData, this);
		IProgressService progressService = PlatformUI.getWorkbench().getProgressService();
		try {
			progressService.busyCursorWhile(resultsRequest);
		} catch (InvocationTargetException e) {
			throw new CxWebServiceException(e.getCause());
		} catch (InterruptedException e) {
			CxLogger.getLogger().error("Error during getting scan results.", e);
		}
	}

	public void requestQueryResults(final long queryId)
			throws CxWebServiceException {
		CxLogger.getLogger().trace("Called getQueryResults(long queryId)");
		// If the current result already holds results for this query, no request is sent.
		ScanResult resultModel = model.getScanResult();
		if (resultModel != null) {
			for (ScanResultQuery query : resultModel.getQueries()) {
				if (query.getId() == queryId) {
					if (query.getQueryResults() != null
							&& !query.getQueryResults().isEmpty()) {
						return;
					}
				}
			}
		}

		// The token is checked before the operation starts, so a failure here is thrown before any
		// progress UI appears.
		getWSMgr().checkIsTokenExpiredAndSetHeader();

		IProgressService progressService = PlatformUI.getWorkbench()
				.getProgressService();
		GetQueryResultsOperation resultsRequest = new GetQueryResultsOperation(this, queryId);
		try {
			progressService.busyCursorWhile(resultsRequest);
		} catch (InvocationTargetException e) {
			throw new CxWebServiceException(e.getCause());
		} catch (InterruptedException e) {
			CxLogger.getLogger().error("Error during getting scan results.", e);
		}

	}
	
	/**
	 * Same error scheme as the other wrappers: any Throwable becomes a web-service error status,
	 * and an unsuccessful response becomes a status with code 4. The bound pattern has no {0}
	 * placeholder, so the message is that text alone.
	 */
	public  GetScanResultsAdapter getResulsForQuery(
			String sessionId, ScanResult scan, long queryId)
					throws CxWebServiceException {
		CxLogger.getLogger()
		.trace("Calling getResulsForQueryPaths(String sessionId, ScanResult scan, long queryId)");
		GetScanResultsAdapter resultAdapt = null;

		WSMgr wsMgr = getWSMgr();
		try {
			resultAdapt = wsMgr.getResultsForQuery(sessionId, scan.getScanId(), queryId);
		} catch (Throwable e) {
			throw new CxWebServiceException(makeErrorStatus( CxMessages.CxController_Err_Retr_Prj_Data, 
					Const.CX_CODE_WS_ERROR, e));
		}

		if (!resultAdapt.isSuccesfullResponce()) {
			throw new CxWebServiceException(
					makeErrorStatus(
							NLS.bind(
									"Unable retrieve path for result",
									resultAdapt.getErrorMessage()),
									4));
		}
		return resultAdapt;
	}
	
	
	
	/**
	 * Fetches one result path by scan and path id with the same error scheme as getResulsForQuery.
	 */
	public  GetResultPathAdapter getResultPaths(
			String sessionId, long scanId, long pathId)
					throws CxWebServiceException {
		CxLogger.getLogger()
				.trace("Calling getResultPaths(String sessionId, ScanResult scan, long pathId)");
		GetResultPathAdapter resultPathAdapt = null;

		WSMgr wsMgr = getWSMgr();
		try {
			resultPathAdapt = wsMgr.getResultPath(sessionId, scanId, pathId);

		} catch (Throwable e) {
			throw new CxWebServiceException(makeErrorStatus( CxMessages.CxController_Err_Retr_Prj_Data, 
					Const.CX_CODE_WS_ERROR, e));
		}

		if (!resultPathAdapt.isSuccesfullResponce()) {
			throw new CxWebServiceException(
					makeErrorStatus(
							NLS.bind(
									"Unable retrieve path for result",
									resultPathAdapt.getErrorMessage()),
							4));
		}
		return resultPathAdapt;
	}

	
	
	
	
	/**
	 * Retrieve list of projects display data from server's meta data repository.
	 * 
	 * @param sessionId
	 * @return GetProjectDataResult instance.
	 * @throws CxWebServiceException
	 *             if the request fails or the response is not successful.
	 */
	public  GetProjectDataResult getProjectsData(String sessionId)
			throws CxWebServiceException {
		CxLogger.getLogger().trace("Calling getProjectsData(String sessionId)");
		GetProjectDataResult projectDataResult = null;

		WSMgr wsMgr = getWSMgr();
		try {
			projectDataResult = wsMgr.getProjectsDisplayData(sessionId);

		} catch (Throwable e) {
			throw new CxWebServiceException(
					makeErrorStatus(
							CxMessages.CxController_Err_Retr_Prj_Data,
							Const.CX_CODE_WS_ERROR, e));
		}

		if (!projectDataResult.isSuccesfullResponce()) {
			throw new CxWebServiceException(
					makeErrorStatus(
							NLS.bind(
									CxMessages.CxController_Unable_Get_Prj_Data_0,
									projectDataResult.getErrorMessage()),
							4));
		}
		return projectDataResult;
	}

	
	
	/**
	 * Retrieve list of finished scans of given project from server.
	 * 
	 * @param sessionId
	 * @param projectId
	 * @return GetScanDataResults instance.
	 * @throws CxWebServiceException
	 *             if the request fails or the response is not successful.
	 */
	public  GetScanDataResults getProjectScans(String sessionId, Long projectId)
			throws CxWebServiceException {
		CxLogger.getLogger().trace(
				"Calling getProjectScans(String sessionId, Long scanId)");
		GetScanDataResults scansDataResult = null;

		WSMgr wsMgr = getWSMgr();
		try {
			scansDataResult = wsMgr.getProjectFinishedScans(sessionId, projectId);
		} catch (Throwable e) {
			throw new CxWebServiceException( makeErrorStatus(
					CxMessages.CxController_Err_Get_Scans_Data,
					Const.CX_CODE_WS_ERROR, e));
		}

		if (!scansDataResult.isSuccesfullResponce()) {
			if (Utils.isSessionExpiredError(scansDataResult
					.getErrorMessage()))

				throw new CxWebServiceException( makeErrorStatus("Session expired", WSConstants.CX_CODE_SESS_EXPIRED_ERROR));
			else {
				throw new CxWebServiceException(
						makeErrorStatus(
								NLS.bind(
										CxMessages.CxController_Unable_Get_Prj_Scans_0,
										scansDataResult.getErrorMessage()),
								4));

			}
		}
		return scansDataResult;
	}

	
	
	/**
	 * Check server for current status of process of scan report creation.
	 * 
	 * @param sessionId
	 * @return ScanReportStatusResult instance.
	 * @throws CxWebServiceException
	 *             if the request fails or the response is not successful.
	 */
	public ScanReportStatusResult getScanReportStatus(String sessionId,
			Long scanId) throws CxWebServiceException {

		CxLogger.getLogger().trace(
				"Calling getScanReportStatus(String sessionId, Long scanId)");
		ScanReportStatusResult scanReportStsResult = null;

		WSMgr wsMgr = getWSMgr();
		try {
			scanReportStsResult = wsMgr.getXMLReportStatus(sessionId, scanId);

		} catch (Throwable e) {
			throw new CxWebServiceException(
					makeErrorStatus(
							CxMessages.CxController_Err_Chck_Scan_Report_Sts,
							Const.CX_CODE_WS_ERROR, e));

		}

		if (!scanReportStsResult.isSuccesfullResponce()) {
			if (Utils.isSessionExpiredError(scanReportStsResult
					.getErrorMessage()))
				throw new CxWebServiceException(makeErrorStatus("Session expired", WSConstants.CX_CODE_SESS_EXPIRED_ERROR));
			else {
				throw new CxWebServiceException(
						makeErrorStatus(
								NLS.bind(
										CxMessages.CxController_Unable_Chck_Scan_Report,
										scanReportStsResult.getErrorMessage()),
								4));
			}
		}
		return scanReportStsResult;
	}

	
	/**
	 * Retrieves XML report of given scan.
	 * 
	 * @param sessionId
	 * @param scanId
	 * @return GetScanXMLResult instance.
	 * @throws CxWebServiceException
	 *             if the request fails or the response is not successful.
	 */
	public GetScanXMLResult getScanReport(String sessionId, Long scanId)
			throws CxWebServiceException {

		CxLogger.getLogger().trace("Calling getScanReport(String sessionId, Long scanId)");
		GetScanXMLResult scansReportResult = null;

		WSMgr wsMgr = getWSMgr();
		try {
			scansReportResult = wsMgr.getXMLReportByScanId(sessionId, scanId);

		} catch (Throwable e) {
			throw new CxWebServiceException(
					makeErrorStatus(
							CxMessages.CxController_Err_Get_Scan_Report + " " + e.getMessage(),
							Const.CX_CODE_WS_ERROR, e));
		}

		if (!scansReportResult.isSuccesfullResponce()) {
			if (Utils.isSessionExpiredError(scansReportResult
					.getErrorMessage()))
				throw new CxWebServiceException(makeErrorStatus("Session expired", WSConstants.CX_CODE_SESS_EXPIRED_ERROR));

			else {
				throw new CxWebServiceException(
						makeErrorStatus(
								NLS.bind(
										CxMessages.CxController_Unable_Get_Scan_Report,
										scansReportResult.getErrorMessage()),
								4));
			}
		}
		return scansReportResult;
	}

	/**
	 * Fetches the queries of one scan; the error messages are the same as those used by
	 * getScanReport.
	 */
	public GetScanQueriesAdapter getQueriesForScan(String sessionId, Long scanId)
			throws CxWebServiceException {

		CxLogger.getLogger().trace("Calling getScanReport(String sessionId, Long scanId)");
		GetScanQueriesAdapter adapt = null;

		WSMgr wsMgr = getWSMgr();
		try {
			adapt = wsMgr.getQueriesForScan(sessionId, scanId);

		} catch (Throwable e) {
			throw new CxWebServiceException(
					makeErrorStatus(
							CxMessages.CxController_Err_Get_Scan_Report + " " + e.getMessage(),
							Const.CX_CODE_WS_ERROR, e));
		}

		if (!adapt.isSuccesfullResponce()) {
			if (Utils.isSessionExpiredError(adapt.getErrorMessage()))
				throw new CxWebServiceException(makeErrorStatus("Session expired", WSConstants.CX_CODE_SESS_EXPIRED_ERROR));

			else {
				throw new CxWebServiceException(
						makeErrorStatus(
								NLS.bind(
										CxMessages.CxController_Unable_Get_Scan_Report,
										adapt.getErrorMessage()),
								4));
			}
		}
		return adapt;
	}
	
	/**
	 * Requests creation of XML report for given scan.
	 * 
	 * @param sessionId
	 * @param scanId
	 * @return CreateReportResult instance.
	 * @throws CxWebServiceException
	 *             if the request fails or the response is not successful.
	 */
	public CreateReportResult createScanReport(String sessionId, Long scanId)
			throws CxWebServiceException {

		CxLogger.getLogger().trace("Calling createScanReport(String sessionId, Long scanId)");
		CreateReportResult scansReportResult = null;

		WSMgr wsMgr = getWSMgr();
		try {
			scansReportResult = wsMgr.createXMLReport(sessionId, scanId);
		} catch (Throwable e) {
			throw new CxWebServiceException(
					makeErrorStatus(
							CxMessages.CxController_Err_Create_ScanReport,
							Const.CX_CODE_WS_ERROR, e));
		}

		if (!scansReportResult.isSuccesfullResponce()) {
			if (Utils.isSessionExpiredError(scansReportResult
					.getErrorMessage()))
				throw new CxWebServiceException(makeErrorStatus("Session expired", WSConstants.CX_CODE_SESS_EXPIRED_ERROR));

			else {
				throw new CxWebServiceException(
						makeErrorStatus(
								NLS.bind(
										CxMessages.CxController_Unable_Crteate_Scan_Report,
										scansReportResult.getErrorMessage()),
								4));
			}
		}
		return scansReportResult;
	}
	
	public synchronized void updateResultData(ScanResultPoint resultPoint) {
		if (resultPoint.getPath() == null) {
			return;
		}
	
	}

	/**
	 * An unsuccessful response throws only for an expired session; any other failure is returned,
	 * so callers must check isSuccesfullResponce themselves.
	 */
	public GetResultStateListResult getResultStatuses(String sessionId)
			throws CxWebServiceException {
		CxLogger.getLogger().trace("Calling getResultStatuses(...)");
		GetResultStateListResult callResult = null;
		WSMgr wsMgr = getWSMgr();
		try {
			callResult = wsMgr.getResultStateList(sessionId);
		} catch (Throwable e) {

			throw new CxWebServiceException(makeErrorStatus(
					"Error getting available result statuses",
					Const.CX_CODE_WS_ERROR, e));
		}
		if (!callResult.isSuccesfullResponce()) {
			if (Utils.isSessionExpiredError(callResult.getErrorMessage()))
			throw new CxWebServiceException(makeErrorStatus("Session expired", WSConstants.CX_CODE_SESS_EXPIRED_ERROR));
		}
		
		return callResult;
	}
	
	/**
	 * Same rule as getResultStatuses: only an expired session throws, and other unsuccessful
	 * responses are returned to the caller.
	 */
	public GetUsersAdapter getServerUsers(String sessionId) throws CxWebServiceException {
		CxLogger.getLogger().trace("Calling getServerUsers(String sessionId)");
		GetUsersAdapter callResult = null;
		WSMgr wsMgr = getWSMgr();
		try {
			callResult = wsMgr.getUsers(sessionId);
		} catch (Throwable e) {

			throw new CxWebServiceException(makeErrorStatus(
					"Error getting available users",
					Const.CX_CODE_WS_ERROR, e));
		}
		if (!callResult.isSuccesfullResponce()) {
			if (Utils.isSessionExpiredError(callResult.getErrorMessage()))
			throw new CxWebServiceException(makeErrorStatus("Session expired", WSConstants.CX_CODE_SESS_EXPIRED_ERROR));
		}
		
		return callResult;
	}
	
	/**
	 * Unlike the other update wrappers, this one throws for every unsuccessful response, using the
	 * server's error text for failures other than an expired session.
	 */
	public GeneralResult updateResultStatuses(String sessionId, long projectId, long scanId, List<Long> pathIds, String states) 
			throws CxWebServiceException {
		CxLogger.getLogger().trace("Calling updateResultStatuses(...)");
		GeneralResult callResult = null;
		WSMgr wsMgr = getWSMgr();
		try{
			callResult = wsMgr.updateStates(sessionId, projectId, scanId, pathIds, states);
		}
		catch(Throwable e){
			throw new CxWebServiceException(makeErrorStatus(
					"Error updating result status",
					Const.CX_CODE_WS_ERROR, e));
		}
		
		if (!callResult.isSuccesfullResponce()) {
			if (Utils.isSessionExpiredError(callResult.getErrorMessage()))
			throw new CxWebServiceException(makeErrorStatus("Session expired", WSConstants.CX_CODE_SESS_EXPIRED_ERROR));
			else
				throw new CxWebServiceException(makeErrorStatus(
						callResult.getErrorMessage(),
						Const.CX_CODE_WS_ERROR));
		}
		return callResult;
	}
	
	/**
	 * Only an expired session throws; other unsuccessful responses are returned for the caller to
	 * check.
	 */
	public GeneralResult updateAssignedUsers(String sessionId, long projectId, long scanId, List<Long> pathIds, String users) 
			throws CxWebServiceException {
		CxLogger.getLogger().trace("Calling updateAssignedUsers(...)");
		GeneralResult callResult = null;
		WSMgr wsMgr = getWSMgr();
		try {
			callResult = wsMgr.updateAssignedUsers(sessionId, projectId, scanId, pathIds, users);
		} catch(Throwable e) {
			throw new CxWebServiceException(makeErrorStatus(
					"Error updating assigned user",
					Const.CX_CODE_WS_ERROR, e));
		}

		if (!callResult.isSuccesfullResponce()) {
			if (Utils.isSessionExpiredError(callResult.getErrorMessage()))
			throw new CxWebServiceException(makeErrorStatus("Session expired", WSConstants.CX_CODE_SESS_EXPIRED_ERROR));
		}
		return callResult;
	}
	
	/**
	 * Updates the remark on a single path, identified by run id and path id; only an expired
	 * session throws.
	 */
	public GeneralResult updateResultRemark(String sessionId, long projectId, long runId, long pathId, String remark) 
			throws CxWebServiceException {
		CxLogger.getLogger().trace("Calling updateResultRemark(...)");
		GeneralResult callResult = null;
		WSMgr wsMgr = getWSMgr();
		try{
			callResult = wsMgr.updateRemark(sessionId, projectId, runId, pathId, remark);
		}
		catch(Throwable e){
			throw new CxWebServiceException(makeErrorStatus(
					"Error updating result status",
					Const.CX_CODE_WS_ERROR, e));
		}
		
		if (!callResult.isSuccesfullResponce()) {
			if (Utils.isSessionExpiredError(callResult.getErrorMessage()))
			throw new CxWebServiceException(makeErrorStatus("Session expired", WSConstants.CX_CODE_SESS_EXPIRED_ERROR));
		}
		return callResult;
	}
	
	/**
	 * Reads the remark history of one path; only an expired session throws.
	 */
	public GetResultPathAdapter getResultRemarkHistory(String sessionId, long scanId, long pathId) 
			throws CxWebServiceException {
		CxLogger.getLogger().trace("Calling getResultRemarkHistory(...)");
		GetResultPathAdapter callResult = null;
		WSMgr wsMgr = getWSMgr();
		try{
			callResult = wsMgr.getResultRemarkHistory(sessionId, scanId, pathId);
		}
		catch(Throwable e){
			throw new CxWebServiceException(makeErrorStatus(
					"Error updating result status",
					Const.CX_CODE_WS_ERROR, e));
		}
		
		if (!callResult.isSuccesfullResponce()) {
			if (Utils.isSessionExpiredError(callResult.getErrorMessage()))
			throw new CxWebServiceException(makeErrorStatus("Session expired", WSConstants.CX_CODE_SESS_EXPIRED_ERROR));
		}
		return callResult;
	}
	
	/**
	 * Bulk variant of updateResultRemark for a list of path ids; only an expired session throws.
	 */
	public GeneralResult updateResultRemarks(String sessionId, long projectId, long scanId, List<Long> pathIds, String remarks) 
			throws CxWebServiceException {
		CxLogger.getLogger().trace("Calling updateResultRemarks(...)");
		GeneralResult callResult = null;
		WSMgr wsMgr = getWSMgr();
		try {
			callResult = wsMgr.updateRemarks(sessionId, projectId, scanId, pathIds, remarks);
		} catch(Throwable e) {
			throw new CxWebServiceException(makeErrorStatus(
					"Error updating result comment",
					Const.CX_CODE_WS_ERROR, e));
		}
		
		if (!callResult.isSuccesfullResponce()) {
			if (Utils.isSessionExpiredError(callResult.getErrorMessage()))
			throw new CxWebServiceException(makeErrorStatus("Session expired", WSConstants.CX_CODE_SESS_EXPIRED_ERROR));
		}
		return callResult;
	}
	
	/**
	 * The response checks sit inside the try, so the exceptions thrown there are caught by the
	 * Throwable handler and rewrapped. Callers therefore see the severity error status, with the
	 * original exception as its cause.
	 */
	public GeneralResult updateResultSeverities(String sessionId, long projectId, long scanId, List<Long> pathIds, String sevId) 
			throws CxWebServiceException {
		CxLogger.getLogger().trace("Calling updateResultSeverities(...)");
		GeneralResult callResult = null;
		WSMgr wsMgr = getWSMgr();
		try {
			callResult = wsMgr.updateSeverities(sessionId, projectId, scanId, pathIds, sevId);
			if (!callResult.isSuccesfullResponce()) {
				if (Utils.isSessionExpiredError(callResult.getErrorMessage()))
				throw new CxWebServiceException(makeErrorStatus("Session expired", WSConstants.CX_CODE_SESS_EXPIRED_ERROR));
				else
					throw new CxWebServiceException(makeErrorStatus(
							callResult.getErrorMessage(),
							Const.CX_CODE_WS_ERROR));
			}
			return callResult;
		} 
		catch(Throwable e){
			throw new CxWebServiceException(makeErrorStatus(
					"Error updating result severity",
					Const.CX_CODE_WS_ERROR, e));
		}
	}
	
	/**
	 * Returns the server response without checking it; only thrown errors are wrapped.
	 */
	public GeneralResult incrementalScan(String sessionId, long projectId, boolean publicProject, 
			boolean publicScan, byte[] fileContent) 
			throws CxWebServiceException {
		CxLogger.getLogger().trace("Called validateScan(String sessionId, long projectId, "
				+ "boolean visibleToOthers, byte[] fileContent)");
		WSMgr wsMgr = getWSMgr();
		try {
			return wsMgr.runIncrementalScan(sessionId, projectId, publicProject, 
					publicScan, fileContent);
		} catch(Throwable e){
			throw new CxWebServiceException(makeErrorStatus(
					"Error during incremetal scan request",
					Const.CX_CODE_WS_ERROR, e));
		}
	}
	
	/**
	 * Returns the server response without checking it; only thrown errors are wrapped.
	 */
	public GetScanStatusesAdapter getScanStatuses(String sessionId) 
			throws CxWebServiceException {
		CxLogger.getLogger().trace("Called getScanStatuses(String sessionId)");
		WSMgr wsMgr = getWSMgr();
		try {
			return wsMgr.getScanStatuses(sessionId);
		} catch(Throwable e){
			throw new CxWebServiceException(makeErrorStatus(
					"Error updating result severity",
					Const.CX_CODE_WS_ERROR, e));
		}
	}
	
	
	/**
	 * Wraps given status to exception and returns as InvocationTargetException
	 * instance.
	 * 
	 * @param errorStatus
	 * @return
	 */
	private InvocationTargetException getWrappedCxException(
			IStatus errorStatus) {
		return new InvocationTargetException(new CxWebServiceException(errorStatus));
	}
	
	/**
	 * Uses the other-error code; the overloads all build a GENERAL_ERROR CxPluginStatus with the
	 * plug-in id.
	 */
	private Status makeErrorStatus(String message){
		return makeErrorStatus(message, Const.CX_CODE_OTHER_ERROR);
	}
	private Status makeErrorStatus(String message, int cxErrorCode){
		return makeErrorStatus(message, cxErrorCode, null);
	}
	
	private Status makeErrorStatus(String message, int cxErrorCode, Throwable e){
		return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",  cxErrorCode, message, e);
	}
	
	/**
	 * Calls the view on the current thread; askUserActionOnErrorSWTSafe moves the dialog to the UI
	 * thread instead.
	 */
	public int askUserActionOnError(IStatus errorState, String projectName){
		CxLogger.getLogger().trace("Called askUserActionOnError(IStatus errorState)");
		return view.showErrorDecisionDialog(errorState, projectName);
	}
	private int askUserActionOnError(IStatus errorState, boolean relogin, boolean reconnect){
		CxLogger.getLogger().trace("Called askUserActionOnError(IStatus errorState)");
		return view.showErrorDecisionDialog(errorState, relogin, reconnect);
	}
	
	/**
	 * syncExec waits for the dialog, so userOption already holds the user's choice when it is
	 * read.
	 */
	public int askUserActionOnErrorSWTSafe(IStatus errorState, boolean relogin, boolean reconnect){
		CxLogger.getLogger().trace("Called askUserActionOnErrorSWTSafe(IStatus errorState)");
		ErrorDlg sReconnRunnable = new ErrorDlg(errorState, relogin, reconnect);
		Display.getDefault().syncExec(sReconnRunnable);
		return sReconnRunnable.userOption;
	}
	
	/**
	 * Returns true when the server accepts the name; otherwise it logs and throws with the
	 * server's message, so it never returns false.
	 */
	public boolean checkProjectName(String projectName, String group) throws Exception{
		GeneralResult result = getWSMgr().checkProjectName(model.getWSData().getSessionId(), projectName, group);
		if(result.isSuccesfullResponce())
			return true;
		else{
			CxLogger.getLogger().error("Error checking project name. " + result.getErrorMessage());
			throw new Exception(result.getErrorMessage());
		}	
	}
	
	/**
	 * The constructor used decides the dialog: without a project name the relogin and reconnect
	 * dialog is shown, with one the project-name dialog.
	 */
	class ErrorDlg implements Runnable{
		private String projectName;
		private final IStatus errorState;
		private int userOption;
		private boolean relogin;
		private boolean reconnect;
		
		public ErrorDlg(IStatus errorState, boolean relogin, boolean reconnect){
			this.errorState = errorState;
			this.relogin = relogin;
			this.reconnect = reconnect;
		}		
		public ErrorDlg(IStatus errorState, String projectName){
			this.errorState = errorState;
			this.projectName = projectName; 
		}
		public void run(){
			if(projectName == null)
				userOption = askUserActionOnError(errorState, relogin, reconnect);
			else
				userOption = askUserActionOnError(errorState, projectName);
		}
	}
	
	/**
	 * Only null or empty names fail; no trimming is done, so a name of a single space passes.
	 */
	public static IStatus validateLoginData(String serverName){

		if(serverName == null || serverName.isEmpty() ){
			return getErrorStatus(CxMessages.LoginDialog_ErrorEmptyServerName_message);
		}

		return Status.OK_STATUS;
	}

	public static IStatus getErrorStatus(String message) {
		return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", message);
	}

	/**
	 * Performing operation of requesting WS to retrieve all needed data.
	 */
	private class LoadWSScanData implements
	IRunnableWithProgress {
		private final StartScanData startScanData;

		public LoadWSScanData(StartScanData startScanData) {
			this.startScanData = startScanData;
		}


		@Override
		public void run(IProgressMonitor monitor)
				throws InvocationTargetException {
			startScanData.setPrepareStatus(false);

			monitor.beginTask(CxMessages.CxController_GettingParametersFromServer,
					IProgressMonitor.UNKNOWN);

			try {

				WSMgr wsMgr = getWSMgr();
				String sessionId = model.getWSData().getSessionId();

				// presets, teams and configurations are needed only for a project
				// that is not bound yet
				if (!model.isProjectBound()) {

					GetPresetsListResult presetsListResult = null;
					try {
						presetsListResult = wsMgr.getPresetsList(sessionId);
					} catch (CxWebServiceException e) {
						throw getWrappedCxException(
								new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", 
										WSConstants.CX_CODE_SESS_EXPIRED_ERROR, "No access token", null));
					}
					if (!presetsListResult.isSuccesfullResponce()) {
						if (Utils.isSessionExpiredError(presetsListResult
								.getErrorMessage())) {
							throw getWrappedCxException(new CxPluginStatus(
									CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
									WSConstants.CX_CODE_SESS_EXPIRED_ERROR,
									"Session expired", null));
						} else {
							throw getWrappedCxException(new CxPluginStatus(
									CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
									presetsListResult.getErrorMessage()));
						}
					}

					GetTeamsListResult teamsListResult = null;
					try {
						teamsListResult = wsMgr.getTeamsList(sessionId);
					} catch (CxWebServiceException e) {
						throw getWrappedCxException(
								new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", 
										WSConstants.CX_CODE_SESS_EXPIRED_ERROR, "No access token", null));
					}
					if (!teamsListResult.isSuccesfullResponce()) {
						if (Utils.isSessionExpiredError(teamsListResult
								.getErrorMessage())) {
							throw getWrappedCxException(new CxPluginStatus(
									CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
									WSConstants.CX_CODE_SESS_EXPIRED_ERROR,
									"Session expired", null));
						} else {
							throw getWrappedCxException(new CxPluginStatus(
									CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
									teamsListResult.getErrorMessage()));
						}
					}

					GetConfigurationsListResult configurationsListResult = null;
					try {
						configurationsListResult = wsMgr
								.getConfigurationsList(sessionId);
					} catch (CxWebServiceException e) {
						throw getWrappedCxException(
								new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", 
										WSConstants.CX_CODE_SESS_EXPIRED_ERROR, "No access token", null));
					}
					if (!configurationsListResult.isSuccesfullResponce()) {
						if (Utils
								.isSessionExpiredError(configurationsListResult
										.getErrorMessage())) {
							throw getWrappedCxException(new CxPluginStatus(
									CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
									WSConstants.CX_CODE_SESS_EXPIRED_ERROR,
									"Session expired", null));
						} else {
							throw getWrappedCxException(new CxPluginStatus(
									CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
									configurationsListResult.getErrorMessage()));
						}
					}

					startScanData.setPresetsList(presetsListResult.getPresets());
					startScanData.setTeamsList(teamsListResult.getTeams());
					startScanData.setConfigurationsList(configurationsListResult
							.getConfigurations());
				}
				startScanData.setPrepareStatus(true);

				// starting retrieving state list if is not available yet
				if (isStateListLocal()) {
					startGetResultStatusesJob(false);
				}
			} finally {
				monitor.done();
			}

		}
	}

	/**
	 * Only Exception is wrapped, and the response is returned without a success check, so the
	 * caller must inspect it.
	 */
	public CxWSResponseResultGraph getResultGraphForQuery(
			String sessionId, long scanId, long queryId, int maxNodes, CxWSGraphTypeEnum graphType, boolean includeNotExploitable) throws CxWebServiceException {

		CxLogger.getLogger()
		.trace("Calling getResultGraphForQuery(String sessionId, ScanResult scan, long queryId)");
		CxWSResponseResultGraph resultAdapt = null;

		WSMgr wsMgr = getWSMgr();
		try {
			resultAdapt = wsMgr.getResultGraphForQuery(sessionId, scanId, queryId, maxNodes, graphType, includeNotExploitable);
		} catch (Exception e) {
			throw new CxWebServiceException(makeErrorStatus( CxMessages.CxController_Err_Retr_Graph_Data, 
					Const.CX_CODE_WS_ERROR, e));
		}
		return resultAdapt;
	}
	/**
	 * Returns the static session shared by all controllers, or null before any login.
	 */
	public SessionDTO getSession()
	{
		return session;
	}
	public URL getCxServerUrl() {
		return cxServerUrl;
	}

	/**
	 * Changes the URL whose protocol getErrorMessage reads; the next login that reaches the server
	 * overwrites it.
	 */
	public void setCxServerUrl(URL baseUrl) {
		this.cxServerUrl = baseUrl;
	}


}
