/*
 * Fetches the full graph for one query of the selected scan from the server in a background job
 * and hands it to the full graph view for drawing. Responses are held in a static map shared by
 * every instance and keyed by scan ID and query ID, so a repeated request skips both login and the
 * web service call. On a miss, run logs in through LoginStep when no access token is set, asks the
 * controller for the graph, and caches only successful responses. Rendering is posted to the SWT
 * display thread, because the job itself runs in the background.
 */
package com.renmetec.cxviewer.job.result;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.job.LoginStep;
import com.renmetec.cxviewer.ui.views.CxViewerFullGraph;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.utils.CxWebServiceException;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSGraphTypeEnum;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseResultGraph;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;
import org.jdom.Document;

/**
 * Job that retrieves the full graph for a selected query vulnerability
 * (cached per scan and query) and renders it in the full graph view.
 */
public class RetrieveFullGraphJob extends Job {
	private final CxController controller;
	private final int maxNodes;
	private String sessionId;
	private org.jdom.Document bindResult;
	private ScanResult scanResult;
	private final long queryId;
	private final CxViewerFullGraph cxViewerFullGraph;

	private boolean showNotExploitable = false;
	/**
	 * Shared by all jobs and wrapped so concurrent jobs can read and write it. Keys are new pairs
	 * built on each lookup and held weakly, so the garbage collector may drop an entry, in which
	 * case the next run simply fetches the graph again.
	 */
	private static final Map<Pair<Long, Long>, CxWSResponseResultGraph> cache = Collections.synchronizedMap(new WeakHashMap<>());
	/**
	 * maxNodes is used twice: it limits the server request and is passed to the view when the
	 * graph is processed.
	 */
	public RetrieveFullGraphJob(String name, int maxNodes, long selectedQuery, CxViewerFullGraph cxViewerFullGraph) {
		super(name);
		this.maxNodes = maxNodes;
		this.cxViewerFullGraph = cxViewerFullGraph;
		this.controller = CxViewerPlugin.getDefault().getController();
		this.queryId = selectedQuery;
		setPriority(Job.INTERACTIVE);
	}

	/**
	 * The flag is sent to the server but is not part of the cache key. Clearing the whole shared
	 * cache keeps graphs fetched under the other setting from being served; this empties entries
	 * for every scan and query, not only this job's.
	 */
	public void setShowNotExploitable(boolean showNotExploitable){
		this.showNotExploitable = showNotExploitable;
		cache.clear();
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		
		String taskName = "Connect to Renmetec server";
		// Three work units are declared, but only two worked(1) calls follow, and a cache hit
		// skips the first of them; done() closes the task either way.
		monitor.beginTask(taskName, 3);
		long scanId = controller.getModel().getSelectedScanId();
		// A hit jumps straight to rendering, with no login check and no server call.
		CxWSResponseResultGraph graphData = cache.get(new ImmutablePair<>(scanId, queryId));
		if(graphData == null) {
			/* If credentials are not set then prompt login window */
			IStatus stepStatus = null;
			
			this.sessionId = controller.getModel().getWSData().getSessionId();
			
			String accessToken = controller.getModel()
					.getWSData().getAccessToken();

			// Only a null token triggers login here, whereas the update steps also treat an empty
			// token as missing.
			if (accessToken == null) {
				monitor.subTask(CxMessages.BJ_LOGIN);
				LoginStep step = new LoginStep(controller, monitor);
				stepStatus = step.doStep();
				// A failed login ends the job with the login step's own status, and nothing is
				// cached.
				if (! stepStatus.isOK()) {
					return stepStatus;
				}
			}
			monitor.worked(1);
	
			monitor.setTaskName("Fetching graph data");
			
			// Read again because the login step may have set a new session; this local value, not
			// the field filled earlier, is what the call uses.
			String sessionId = controller.getModel().getWSData().getSessionId();
			
			try {
	            graphData = controller.getResultGraphForQuery(sessionId,
	                    controller.getModel().getSelectedScanId(), queryId,
	                    maxNodes, CxWSGraphTypeEnum.FULL, showNotExploitable);
	            // An unsuccessful response becomes an error status carrying the server's message
	            // and is not cached, so the next run asks the server again.
	            if (!graphData.isIsSuccesfull()) {
	            	return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", CxMessages.JobStep_ERR_DURING_2 + taskName + CxMessages.JobStep_2_EXE + graphData.getErrorMessage());
	            }
	            cache.put(new ImmutablePair<>(scanId, queryId), graphData);
            } catch (CxWebServiceException e1) {
            	CxLogger.getLogger().debug(CxMessages.JobStep_ERR_DURING_2 + taskName, e1);
            	return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", CxMessages.JobStep_ERR_DURING_2 + taskName, e1); //$NON-NLS-1$
            }
		}
        monitor.worked(1);
		monitor.setTaskName("Processing and rendering graph"); //$NON-NLS-1$
		// graphData is reassigned above, so it is not effectively final and an anonymous class
		// cannot capture it; init copies it into the runnable's own field instead.
		Runnable runnable = new Runnable() {
            CxWSResponseResultGraph graphData;
            public Runnable init(CxWSResponseResultGraph graphData) {
            	this.graphData = graphData;
            	return this;
            }
            @Override
            public void run() {
                cxViewerFullGraph.processGraphUpdate(controller.getModel(), maxNodes, graphData);
            }
        }.init(graphData); 
		// asyncExec returns at once, so the job reports OK before the view has drawn, and errors
		// raised while rendering never reach this job's status.
		Display.getDefault().asyncExec (runnable);
		
		monitor.done();
		
		return Status.OK_STATUS;
	}

	public ScanResult getScanResult() {
		return scanResult;
	}

	public Document getBindResult() {
		return bindResult;
	}
}
