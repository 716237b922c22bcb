package com.renmetec.cxviewer.ws.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renmetec.cxviewer.ws.generated.eclipsews.ArrayOfScanDisplayData;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseScansDisplayData;
import com.renmetec.cxviewer.ws.generated.eclipsews.ScanDisplayData;

import org.junit.Test;

/**
 * A response is read only when the server reports success; a failure keeps the server's message.
 */
public class SimpleResultTest {

	@Test
	public void readsTheDataOfASuccessfulResponse() {
		CxWSResponseScansDisplayData response = new CxWSResponseScansDisplayData();
		response.setIsSuccesfull(true);
		response.setScanList(new ArrayOfScanDisplayData());
		response.getScanList().getScanDisplayData().add(new ScanDisplayData());

		GetScanDataResults result = new GetScanDataResults();
		result.parseResponseObject(response);
		assertTrue(result.isSuccesfullResponce());
		assertEquals(1, result.getScanData().size());
	}

	@Test
	public void keepsTheMessageOfAFailedResponseWithoutReadingIt() {
		CxWSResponseScansDisplayData response = new CxWSResponseScansDisplayData();
		response.setIsSuccesfull(false);
		response.setErrorMessage("Session expired");

		GetScanDataResults result = new GetScanDataResults();
		result.parseResponseObject(response);
		assertFalse(result.isSuccesfullResponce());
		assertEquals("Session expired", result.getErrorMessage());
		assertNull(result.getScanData());
	}
}
