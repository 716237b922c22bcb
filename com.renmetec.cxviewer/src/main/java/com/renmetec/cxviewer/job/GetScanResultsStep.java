/*
 * Fetches results for each given scan, either as a quick report of query models or as an XML
 * report that is created on the server, polled until ready, downloaded and parsed. Both paths
 * build a ScanResult and store it in a map keyed by scan ID. Once every scan is handled, execute
 * rebuilds a sorted list from that map. Web-service, connection and session-expiry failures become
 * CxReconnectRequiredException, so JobStep.doStep runs its reconnect and relogin handling. Any
 * other failure ends the step with an error status.
 */
package com.renmetec.cxviewer.job;

import com.renmetec.cxviewer.Const;
import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.WSConstants;
import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.exception.CxReconnectRequiredException;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.utils.CxWebServiceException;
import com.renmetec.cxviewer.utils.ScanResultParser;
import com.renmetec.cxviewer.utils.ScanResultsSorter;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxDateTime;
import com.renmetec.cxviewer.ws.generated.eclipsews.ScanDisplayData;
import com.renmetec.cxviewer.ws.results.CreateReportResult;
import com.renmetec.cxviewer.ws.results.GetScanQueriesAdapter;
import com.renmetec.cxviewer.ws.results.GetScanXMLResult;
import com.renmetec.cxviewer.ws.results.ScanReportStatusResult;

import java.io.ByteArrayInputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.jdom.Document;

/**
 * Step that retrieves the results of the given scans
 */
public class GetScanResultsStep extends JobStep
{
	private List<ScanDisplayData> scansData;

	/**
	 * Filled only on the XML path, with one document per parsed report; quick reports add nothing
	 * here.
	 */
	private List<Document> scansResultDocs = new ArrayList<Document>();
	private List<ScanResult> scanResults = new ArrayList<ScanResult>();
	/**
	 * Keyed by scan ID, so a scan stored twice keeps only its latest result.
	 */
	private Map<Long, ScanResult> scanResultMap = new HashMap<Long, ScanResult>();
	private long projectId;
	private String projectName;
	private boolean isXMLReport;
	
	/**
	 * Seconds between report status polls, read once in the constructor; with 0 the polling loop
	 * asks the server again without pausing.
	 */
	private int waitTime = 0;

	/**
	 * Ctor
	 * @param scansData scans above which result should be retrieved
	 */
	public GetScanResultsStep(CxController cxController, List<ScanDisplayData> scansData, 
			long projectId, String projectName, boolean isXMLReport, IProgressMonitor monitor)
	{
		super("get scan results", cxController, monitor); 
		waitTime = cxController.getModel().getTimeGetStatusOfScan();
		this.scansData = scansData;
		this.projectId = projectId;
		this.projectName = projectName;
		this.isXMLReport = isXMLReport;
	}



	@Override
	protected IStatus execute() throws Throwable 
	{
		String sessionId = cxController.getModel().getWSData().getSessionId();
		String accessToken = cxController.getModel().getWSData().getAccessToken();
		// A missing token returns an error status instead of throwing, so doStep ends the step
		// without trying to reconnect.
		if ((accessToken == null) || accessToken.isEmpty())
			return stepErrorStatus(CxMessages.GetScanRest_WS_INIT_ERROR);
		try
		{
			for (ScanDisplayData scanData : scansData)
			{
				if (!this.isXMLReport) //Quick report
				{
					getQuickReport(sessionId, scanData);					
				}
				else //XML report
				{	
					// An XML report takes three calls in order: create it, poll its status by the
					// returned report ID, then download it by that same ID.
					CreateReportResult createResult = cxController.createScanReport(sessionId, scanData.getScanID());
					if (createResult.isSuccesfullResponce())
					{
						waitForReport(sessionId, createResult);
						// waitForReport also returns on cancellation, including after an
						// interrupted sleep, so this check keeps an unfinished report from being
						// downloaded.
						if (parentMonitor.isCanceled())
							return Status.CANCEL_STATUS;
						getXMLReport(sessionId, scanData, createResult.getRepoId());
					}
					else
					{
						//Handle error
						CxLogger.getLogger().error("Failed to create XML report. " + createResult.getErrorMessage());
						// This plain Exception passes the catch below, so doStep turns its message
						// into an error status without reconnecting.
						throw new Exception("Failed to create XML report. " + createResult.getErrorMessage());
					}
				}
			}
		}
		catch (CxWebServiceException e)
		{
			if ( (e.getErrorStatus().getCode() == Const.CX_CODE_WS_ERROR)
					|| (e.getErrorStatus().getCode() == Const.CX_CODE_CONNECTION_ERROR) 
					|| (e.getErrorStatus().getCode() == WSConstants.CX_CODE_SESS_EXPIRED_ERROR))
				throw new CxReconnectRequiredException(e.getErrorStatus());
			throw e;
		}
		// Cleared first so a repeated execute does not append results twice; HashMap iteration
		// order carries no meaning, hence the sort.
		scanResults.clear();
        for (Long scanId : scanResultMap.keySet())
        {
            CxLogger.getLogger().info("Retireved result for scan: " + scanId);
            scanResults.add(scanResultMap.get(scanId));
        }
		Collections.sort(scanResults, new ScanResultsSorter());
		return Status.OK_STATUS;
	}


	/**
	 * Polls until the server reports the report ready or the job is cancelled; an interruption
	 * cancels the job. There is no retry limit or timeout.
	 */
	private void waitForReport(String sessionId, CreateReportResult createReportResult) throws CxWebServiceException {
		boolean resultsObtained = false;
		
		while(!resultsObtained && !parentMonitor.isCanceled())
		{
			ScanReportStatusResult reportStatus = cxController.getScanReportStatus(sessionId, 
				createReportResult.getRepoId());
			if(reportStatus.isReportReady())
			{
				resultsObtained = true;
			}
			
			//Wait
			if(!resultsObtained)
			{
				try {
					// the multiplication converts seconds to milliseconds
					Thread.sleep(waitTime * 1000);
				}
				catch (InterruptedException e) {
					parentMonitor.setCanceled(true);
				}
			}
		}
	}



	private void getXMLReport(String sessionId, ScanDisplayData scanData, long repoId) throws CxWebServiceException {
		
		GetScanXMLResult result = cxController.getScanReport(sessionId, repoId);

		 //Parse XML here
		ScanResultParser scanResultParser = new ScanResultParser();
				
		byte[] xmlBytes = result.getXmlData();
		ByteArrayInputStream is = new ByteArrayInputStream(xmlBytes);
		
		// The parser gets the model's current project name, not this step's projectName. A false
		// return raises a CxWebServiceException with the parser's message, which execute rethrows
		// unless its code is a reconnect code.
		if (scanResultParser.parseScanResult(cxController.getModel().getCurrentProject().getName(), is))
        {
			scansResultDocs.add(scanResultParser.getScanDocument());
		
	        ScanResult scanResult = scanResultParser.getScanResult();
	        scanResult.setProjectId(projectId);
	        scanResult.setScanId(scanData.getScanID());
	        scanResult.setProjectName(projectName);
	        CxDateTime queued = scanData.getQueuedDateTime();
	        CxLogger.getLogger().info("Adding scan data: " + queued.getYear() + " " + queued.getMonth() + " " + 
	        			queued.getDay() + " " + queued.getHour() + " " + queued.getMinute() + " " + queued.getSecond());
	        CxDateTime finished = scanData.getFinishedDateTime();
	        CxLogger.getLogger().info("Same scan data (finished): " + finished.getYear() + " " + finished.getMonth() + " " + 
        			finished.getDay() + " " + finished.getHour() + " " + finished.getMinute() + " " + finished.getSecond());

	        // The text uses unpadded numbers, for example month 3 and minute 7 give "-3-" and
	        // ":7:". This still parses because SimpleDateFormat ignores field widths between
	        // separators. A failure is only logged and skips setQueuedTime.
	        DateFormat dfm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        try
	        {
	        	scanResult.setQueuedTime(dfm.parse(queued.getYear() + "-" + queued.getMonth() + "-" + queued.getDay() + " " + 
	        			queued.getHour() + ":" + queued.getMinute() + ":" + queued.getSecond()));
	        }
	        catch (Exception e)
	        {
	        	CxLogger.getLogger().error("Error parsing scan data", e);
	        }
	        
	        scanResultMap.put(scanResult.getScanId(), scanResult);
		}
		else 
			throw new CxWebServiceException(new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", 
					4, CxMessages.GetScanRest_UNABLE_PARSE_SCAN_REST + 
					scanResultParser.getErrorMessage(), null));	
	}



	private void getQuickReport(String sessionId, ScanDisplayData scanData) throws CxWebServiceException 
	{

		// A quick report needs one call per scan for its query models, with no report creation or
		// polling.
		GetScanQueriesAdapter adapter = cxController.getQueriesForScan(sessionId, scanData.getScanID());
		ScanResult scResult = new ScanResult();
        scResult.setProjectId(projectId);
        scResult.setScanId(scanData.getScanID());
        CxDateTime queued = scanData.getQueuedDateTime();
        DateFormat dfm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try
        {
        	scResult.setQueuedTime(dfm.parse(queued.getYear() + "-" + queued.getMonth() + "-" + queued.getDay() + " " + 
        			queued.getHour() + ":" + queued.getMinute() + ":" + queued.getSecond()));
        }
        catch (Exception e)
        {
        	CxLogger.getLogger().error("Error parsing scan data", e);
        }

        scResult.setProjectName(projectName);
        scResult.setQueries(adapter.getQueryModels());

        scanResultMap.put(scResult.getScanId(), scResult);
	}



	/**
	 * True means that when the user chooses relogin, doStep logs in and ends this step with
	 * isResetRequired set instead of running execute again.
	 */
	@Override
	protected boolean resetAfterRelogin() { return true; }

	/**
	 * @return the scansResults
	 */
	public List<Document> getScansResultDocs()
	{
		return scansResultDocs;
	}

    public List<ScanResult> getScanResults()
    {
        return scanResults;
    }
}
