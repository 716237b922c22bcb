/*
 * Background job that either binds a workspace project to a server project the user picks, or
 * refreshes the results of a given server project id. It works as a chain of steps: login when no
 * access token is stored, fetch the project list, choose the project, fetch its scans, fetch the
 * scan results, then store them in the model and in ProjectsStore. The chain runs inside a loop,
 * and any step that reports a reset restarts it from the top. The constructor's project id selects
 * the mode, and in server-results mode no step is allowed to relogin.
 */
package com.renmetec.cxviewer.job;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.utils.ProjectsStore;
import com.renmetec.cxviewer.ws.generated.eclipsews.ProjectDisplayData;
import com.renmetec.cxviewer.ws.results.GetProjectDataResult;
import com.renmetec.cxviewer.ws.results.GetScanDataResults;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.jdom.Document;

public class BindProjectJob extends Job {
	
	private CxController cxController;
	private IProject project;
	
	/**
	 * Null means the user chooses the project from a dialog. In bind mode the dialog writes the
	 * chosen id here, and later steps and persistence read it.
	 */
	private Long selectedPrjId = null;
	
	private boolean isServerResultsOp = false;

	private String accessToken;

	private GetProjectDataResult projectsData;

	

	private Document bindResult;
	
	public BindProjectJob(String name, IProject project, Long projectId) {
		super(name);
		cxController = CxViewerPlugin.getDefault().getController();
		this.project = project;
		if (projectId!=null) {
			selectedPrjId = projectId;
			isServerResultsOp = true;
		}
		else {
			isServerResultsOp = false;
		}
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		
		
		// The title is fixed once before the loop, based on whether an id was supplied. A rerun in
		// bind mode keeps the bind title even though an id is set by then.
		String taskName = selectedPrjId == null ? 
				new StringBuilder(String.valueOf(CxMessages.BJ_BIND_TITLE)).append(project.getName()).toString() :
				new StringBuilder(String.valueOf(CxMessages.BJ_GET_TITLE)).append(project.getName()).toString();
		
		monitor.beginTask(taskName, IProgressMonitor.UNKNOWN);
	
		boolean needRerun = true;
		
		// needRerun is cleared only after results are stored, so every early exit is a return and
		// every reset is a continue.
		while (needRerun) {
		
			ProjectDisplayData selectedProjectData = null;
			GetScanDataResults selectedScanData = null;
			// if stored access token exists try to use it
			// otherwise perform login
			
			IStatus stepStatus = null;		
			// Read again on every pass, and login runs only when no token is stored.
			accessToken = cxController.getModel().getWSData().getAccessToken();
			if (accessToken == null) {
				monitor.subTask(CxMessages.BJ_LOGIN);
				LoginStep loginStep = new LoginStep(cxController, monitor);
				stepStatus = loginStep.doStep();
				if (loginStep.isResetRequired()) {
					// login step requested a reset - try again
					continue;
				}
				else if (!stepStatus.isOK()) {
					return stepStatus;
				}
				
			}
					
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
				
			}

			// if result statuses list is local - load it from the server
			if ( cxController.isStateListLocal() ) {
				cxController.startGetResultStatusesJob(true);
			}

			
			
			// get projects list
			monitor.subTask(CxMessages.BJ_GET_PRJ_DATA);
			ObtainProjectsDataStep getPrjs = new ObtainProjectsDataStep(cxController, monitor);
			// Relogin is allowed only in bind mode, where isServerResultsOp is false.
			getPrjs.setReloginAllowed(!isServerResultsOp);
			stepStatus = getPrjs.doStep();
			// Unlike the other steps, a cancel from this step restarts the loop instead of
			// returning. The test compares identity with the shared CANCEL_STATUS instance, and
			// the cancel check at the top of the next pass then ends the job.
			if (getPrjs.isResetRequired() || stepStatus == Status.CANCEL_STATUS) {
				continue;
			}
			else if (!stepStatus.isOK()) {
				return stepStatus;
			}
			
			
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
				
			}
			
			// if no project id was given - let the user select a project and fetch its scans,
			// otherwise look up the given project on the server and fetch its scans
			
			projectsData = getPrjs.getProjectData();
			
			if (!isServerResultsOp) {
			
				// A missing or empty project list ends the job with an error before any dialog
				// opens.
				if (projectsData.getProjectData() == null||projectsData.getProjectData().isEmpty()) {
					// Uses GENERAL_ERROR as the severity, which is not one of the standard IStatus
					// severity values.
					return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", "No projects available on server for binding");
				}
				else {
					if (getPrjs.getProjectData().getProjectData().isEmpty() ) {
						return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", "No projects available on server for binding");
					}
					else {
												
						// The dialog receives a copy of the project list. A null return, meaning
						// nothing was chosen, cancels the job.
						selectedPrjId = cxController.showBindProjectDialog(
								new ArrayList<ProjectDisplayData>(getPrjs.getProjectData().getProjectData()));
						if (selectedPrjId == null) {
							return Status.CANCEL_STATUS;
						}
						
						// find scans for prj id
						monitor.subTask(CxMessages.BJ_FETCH_PRJ_SCANS);
						ObtainProjectScansStep getScansStep = new ObtainProjectScansStep(cxController, selectedPrjId, monitor);
						getScansStep.setReloginAllowed(!isServerResultsOp);
						stepStatus = getScansStep.doStep();
						if (getScansStep.isResetRequired()) {
							continue;
						}
						else if (!stepStatus.isOK()) {
							return stepStatus;
						}
						selectedScanData = getScansStep.getScansData();
						
						// Linear search for the chosen project's display data, whose name and
						// public flag are used further down.
						for (int i = 0; i < getPrjs.getProjectData().getProjectData().size(); i++) {
							ProjectDisplayData prj = getPrjs.getProjectData().getProjectData().get(i);
							if (prj.getProjectID() == selectedPrjId) {
								selectedProjectData = prj;
								break;
							}
						}
						
					}
				}
			}
			else {
				boolean projectAvailable = false;
				boolean projectHostChaged = false;
				for (ProjectDisplayData prjData : projectsData.getProjectData()) {
					if (prjData.getProjectID() == selectedPrjId) {
						projectAvailable = true;
						selectedProjectData = prjData;
						break;
					}
				}
				// A bound id that is no longer on the server clears the model's current project,
				// its bound flag and the stored properties, then returns an error naming the local
				// project.
				if (!projectAvailable) {
					
					// reset bound project properties
					clearProjectInfo(cxController.getModel(), project);
					// return error status with further explanation
					return getProjectNotAvailableStatus(project.getName());
					
				}
				if (!projectAvailable && projectHostChaged) {
					return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", 
							CxMessages.BJ_CANT_GET_PRJ_RES_SRV_CHANGED);
				}
				
				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
					
				}
				
				// get project scans
				
				monitor.subTask(CxMessages.BJ_FETCH_PRJ_SCANS);
				ObtainProjectScansStep getScansStep = new ObtainProjectScansStep(cxController, selectedPrjId, monitor);
				getScansStep.setReloginAllowed(!isServerResultsOp);
				stepStatus = getScansStep.doStep();
				if (getScansStep.isResetRequired()) {
					// The id is kept, so the next pass looks the same project up again.
					continue;
				}
				if (!stepStatus.isOK()) {
					return stepStatus;
				}
							
				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
					
				}
				
				selectedScanData = getScansStep.getScansData();
				
			}
			
			// find proper scan results
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
				
			}
			
			monitor.subTask(CxMessages.BJ_FETCH_PRJ_RES);
			// Gets the results for the fetched scans. The mode flag is passed on so the step can
			// tell a refresh from a first bind.
			GetScanResultsStep getResultsStep = new GetScanResultsStep(cxController, selectedScanData.getScanData(), 
					selectedPrjId, selectedProjectData.getProjectName(), isServerResultsOp, monitor);
			getResultsStep.setReloginAllowed(!isServerResultsOp);
			stepStatus = getResultsStep.doStep();
			if (getResultsStep.isResetRequired()) {
				continue;
			}
			else if (!stepStatus.isOK()) {
				return stepStatus;
			}
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
				
			}
			
			List<ScanResult> scans = getResultsStep.getScanResults();
			monitor.subTask(CxMessages.BJ_STORE_SCANS);
			
			// if prj is bound && this command runned form server results - replace scans for current prj
			if (isServerResultsOp &&
					cxController.getModel().isProjectBound() &&
					cxController.getModel().getCurrentProject().equals(project)) {
				// In server-results mode the model and store change only when the target project
				// is the model's bound current project. Otherwise the results are fetched but not
				// kept.
				cxController.getModel().setScanResults(scans);
				try {
					// The model is already updated at this point, so a storage failure returns an
					// error while the in-memory results stay replaced.
					persistBoundProjectData(scans, selectedProjectData.isIsPublic());
				}
				catch (Exception e) {
					return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", CxMessages.BJ_ERR_STORING_PRJ_PROPS);
				}
			}
			else
			if (!isServerResultsOp) {
				
				// if prj is not bound - populate model with data
				cxController.getModel().setScanResults(scans);
				// Only bind mode records the public flag in the model. The refresh branch writes
				// it only to the store.
				cxController.getModel().setProjectPublic(selectedProjectData.isIsPublic());
				try {
					persistBoundProjectData(scans, selectedProjectData.isIsPublic());
				}
				catch (Exception e) {
					return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", CxMessages.BJ_ERR_STORING_PRJ_PROPS);
				}
			}
			needRerun = false;
			// Only the first scan is examined. A null or empty list gives OK_STATUS, and a first
			// scan without queries gives an OK-severity status that carries a message.
			if (scans != null && !scans.isEmpty()) {
				ScanResult defaultScan = scans.get(0);
				if (defaultScan.getQueries() != null && !defaultScan.getQueries().isEmpty()) {
					// continue
				}
				else {
					return new Status(IStatus.OK, "com.renmetec.cxviewer", "No results in bound scan");
				}
			}
		} // while needRerun
		
		return Status.OK_STATUS;
	}
	
		
	/**
	 * Four separate writes in this order. If one throws, the writes before it remain stored.
	 */
	private void persistBoundProjectData(List<ScanResult> scans, boolean publicPrj) throws Exception {
		ProjectsStore.setProjectBound(project, true);
		ProjectsStore.setProjectBoundId(project, selectedPrjId);
		ProjectsStore.setProjectBoundScanData(project, scans);
		ProjectsStore.setProjectBoundPublic(project, publicPrj);
	}

	/**
	 * The model is reset before the store is touched, so a failure while clearing the store, which
	 * is ignored, still leaves the model unbound.
	 */
	public static void clearProjectInfo(CxModel model, IProject project) {
		model.setCurrentProject(null);
		model.setProjectBound(false);
		try {
			ProjectsStore.clearProjectInfo(project);
		} catch (Exception e) {
			// nothing to do here
		}
		
	}

	/**
	 * The message is BJ_SRV_BOUND_TO, then the project name, then BJ_NOT_EXIST, joined with
	 * nothing in between.
	 */
	public static IStatus getProjectNotAvailableStatus(String projectName) {
		return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", 
				new StringBuilder(String.valueOf(CxMessages.BJ_SRV_BOUND_TO)).
				append(projectName).append(CxMessages.BJ_NOT_EXIST).toString());
	}

	public Document getBindResult() {
		return bindResult;
	}

	

}
