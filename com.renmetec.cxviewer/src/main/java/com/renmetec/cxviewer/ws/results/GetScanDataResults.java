/*
 * Pulls the scan display list out of a scans-display-data response, rejects any other response
 * type with IllegalArgumentException, and reports the list size in toString.
 */
package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.ws.generated.eclipsews.ArrayOfScanDisplayData;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseScansDisplayData;
import com.renmetec.cxviewer.ws.generated.eclipsews.ScanDisplayData;

import java.util.List;

import org.jdom.Element;

public class GetScanDataResults extends SimpleResult {

    private List<ScanDisplayData> scanData;
    
    @Override
    protected void parseReturnValue(Element returnValueNode)  {
    }

    @Override
    protected void parseReturnValue(CxWSBasicRepsonse  response)  {
    	if(response instanceof CxWSResponseScansDisplayData){
	        CxWSResponseScansDisplayData scansData = (CxWSResponseScansDisplayData) response;
	        // The inner list from the wrapper is kept directly, and getScanData returns that same
	        // list.
	        ArrayOfScanDisplayData scanList = scansData.getScanList();
	        scanData = scanList.getScanDisplayData();
    	}else{
            throw new IllegalArgumentException(getInvalidTypeErrMsg(response));
    	}
    }


    @Override
    public String toString() {
        String result;
        // On success the size of scanData is printed, for example GetScanDataResults(results
        // length = 3) for three scans, so this branch reads the list filled by parseReturnValue.
        // On failure only the error message is shown.
        if (isSuccesfullResponce()) {
            result = this.getClass().getSimpleName() + "(results length = " + scanData.size() + ")";
        } else {
            result = this.getClass().getSimpleName() + "(Message=" + getErrorMessage() + ")";
        }

        return result;
    }

    public List<ScanDisplayData> getScanData() {
        return scanData;
    }
}
