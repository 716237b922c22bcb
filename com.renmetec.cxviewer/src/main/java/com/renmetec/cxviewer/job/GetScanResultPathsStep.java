/*
 * Loads the result points of one query of a scan and then the path of each point, storing both on
 * the matching query inside the given ScanResult. It runs as a JobStep: execute does the work with
 * the session id and access token held by the controller's model, and resetAfterRelogin returns
 * true. Session-type web-service errors are rethrown as CxReconnectRequiredException so a
 * reconnect can follow.
 */
package com.renmetec.cxviewer.job;

import com.renmetec.cxviewer.Const;
import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.WSConstants;
import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.exception.CxReconnectRequiredException;
import com.renmetec.cxviewer.utils.CxWebServiceException;
import com.renmetec.cxviewer.ws.results.GetResultPathAdapter;
import com.renmetec.cxviewer.ws.results.GetScanResultsAdapter;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class GetScanResultPathsStep extends JobStep {

	private ScanResult scanResult;
	private long queryId;
	private GetResultPathAdapter adapt;
	
	public GetScanResultPathsStep(CxController cxController, ScanResult scanResult, long queryId, IProgressMonitor monitor) {
		super("get result path", cxController, monitor);
		this.scanResult = scanResult;
		this.queryId = queryId;
	}

	@Override
	protected IStatus execute() throws Throwable {
		String sessionId = cxController.getModel().getWSData().getSessionId();
		String securityToken = cxController.getModel().getWSData().getAccessToken();

		// Without an access token no call is made and a step error status is returned.
		if(securityToken != null && !securityToken.isEmpty()){
			try{
				GetScanResultsAdapter scResAdapt = null;
				ScanResultQuery queryToUpdate = null;
				// Finds the query to fill by id; the first match is used.
				for(ScanResultQuery query: scanResult.getQueries()){
					if(query.getId() == queryId){
						queryToUpdate = query;
						break;
					}
				}
				
				scResAdapt = cxController.getResulsForQuery(sessionId, scanResult, queryId);
				List<ScanResultPoint> points = scResAdapt.getResultModels();
				
				if (scResAdapt.isSuccesfullResponce()) {
					// Points are stored only when the response reports success; a failed path
					// lookup is skipped and leaves that point without a path.
					queryToUpdate.setQueryResults(points);
					
					for(ScanResultPoint point: points){
						// adapt is overwritten on each pass, so getPathAdapter returns the adapter
						// for the last point, or null if there were none.
						adapt = cxController.getResultPaths(sessionId, scanResult.getScanId(), point.getPathId());
						if (adapt.isSuccesfullResponce()) {
							// Every stored point with the same path id receives the path.
							for(ScanResultPoint result: queryToUpdate.getQueryResults()){
								if(result.getPathId()==point.getPathId()){
									result.setPath(adapt.getPathModel());
								}
							}
						}
					}
					
				}
			}catch(CxWebServiceException e){
				//codes 1, 2 and 6 are session errors that allow a reconnect
				if(e.getErrorStatus().getCode() == Const.CX_CODE_WS_ERROR
						||
						e.getErrorStatus().getCode() == Const.CX_CODE_CONNECTION_ERROR
						||
						e.getErrorStatus().getCode() == WSConstants.CX_CODE_SESS_EXPIRED_ERROR){
					// The new exception carries the same error status; other codes are rethrown
					// unchanged.
					throw new CxReconnectRequiredException(e.getErrorStatus());
				}else {
					throw e;
				}
			}
		}else{
			return stepErrorStatus(CxMessages.GetScanRest_WS_INIT_ERROR);
		}
		return Status.OK_STATUS;
	}

	@Override
	protected boolean resetAfterRelogin() {
		return true;
	}

	public GetResultPathAdapter getPathAdapter() {
		return adapt;
	}

}
