/*
 * Keeps the per-scan status entries from a status-array response, read through
 * getStatusArr().getCxWSResponseScanStatus(), and returns them from getScansData. A response of
 * another type is skipped silently, so the list stays null if no matching response was parsed.
 */
package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseScanStatus;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseScanStatusArray;

import java.util.List;

import org.jdom.Element;

public class GetScanStatusesAdapter extends SimpleResult {
	private List<CxWSResponseScanStatus> scansData;	
	
	/**
	 * The Element overload is empty; only the typed response fills scansData.
	 */
	@Override
	protected void parseReturnValue(Element returnValueNode){
	}
		
	@Override
	protected void parseReturnValue(CxWSBasicRepsonse  response){
        if (response instanceof CxWSResponseScanStatusArray) {
		        
        	CxWSResponseScanStatusArray statusesResponse = (CxWSResponseScanStatusArray) response;
                scansData = statusesResponse.getStatusArr().getCxWSResponseScanStatus();	        

        }		
	}

	
	public List<CxWSResponseScanStatus> getScansData(){
		return this.scansData; 
	}
}
