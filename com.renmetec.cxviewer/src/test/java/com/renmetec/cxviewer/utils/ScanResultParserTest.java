/*
 * Feeds ScanResultParser hand-written XML reports as UTF-8 byte streams and checks the scan, query
 * and result model it builds. The first test reads a well-formed report with two queries, one
 * holding two results and one empty. The second gives it a truncated document and then a document
 * with the wrong root element. After each parse the test reads the outcome back through
 * getScanResult or getErrorMessage, and it uses a new parser for each report.
 */
package com.renmetec.cxviewer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.ws.results.SeverityEnum;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The XML scan report the server returns, read into the scan result the views show.
 */
public class ScanResultParserTest {

	/**
	 * The cases in the report: two queries, the first with two results and the second self-closed
	 * with none. The first result has two path nodes in different directories and a remark with a
	 * non-ASCII character. The second result has one node whose file sits at the root with no
	 * directory.
	 */
	private static final String REPORT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<CxXMLResults ProjectName=\"Srv\" ScanId=\"12\" ScanStart=\"2026-12-12 10:00:00\">\n"
			+ " <Query id=\"1001\" name=\"Hardcoded_Password\" QueryVersionCode=\"5\" SeverityIndex=\"3\">\n"
			+ "  <Result PathId=\"1\" SimilarityId=\"-12345\" State=\"0\" SeverityIndex=\"3\" AssignToUser=\"ann\" Remark=\"a\u00ffb\" RemarkHistory=\"h\">\n"
			+ "   <PathNode NodeId=\"1\" Name=\"password\" FileName=\"src/a/Login.java\" Line=\"3\" Column=\"9\" Length=\"8\"/>\n"
			+ "   <PathNode NodeId=\"2\" Name=\"send\" FileName=\"src/b/Net.java\" Line=\"5\" Column=\"20\" Length=\"4\"/>\n"
			+ "  </Result>\n"
			+ "  <Result PathId=\"2\" SimilarityId=\"7\" State=\"1\" SeverityIndex=\"1\" AssignToUser=\"\" Remark=\"\" RemarkHistory=\"\">\n"
			+ "   <PathNode NodeId=\"1\" Name=\"pwd\" FileName=\"Main.java\" Line=\"8\" Column=\"1\" Length=\"3\"/>\n"
			+ "  </Result>\n"
			+ " </Query>\n"
			+ " <Query id=\"1002\" name=\"Empty_Catch\" QueryVersionCode=\"2\" SeverityIndex=\"0\"/>\n"
			+ "</CxXMLResults>\n";

	/**
	 * What the report read back from the server (WSMgrServerTest) does not show: per-result
	 * severity, state, assignee and remarks, the destination, the path's nodes, a file at the
	 * root and a query without results.
	 */
	@Test
	public void readsQueriesResultsAndPaths() {
		ScanResultParser parser = new ScanResultParser();
		// The name passed in wins over the report's ProjectName attribute, "Srv", as the next
		// check shows.
		assertTrue(parser.parseScanResult("Local", stream(REPORT)));

		ScanResult scan = parser.getScanResult();
		assertEquals("Local", scan.getProjectName());
		assertNotNull(scan.getQueuedTime());
		ScanResultQuery query = scan.getQueries().get(0);
		assertEquals(5, query.getQueryVersionCode());
		// A query with no Result children still appears in the list, with a count of 0.
		assertEquals(0, scan.getQueries().get(1).getResultsAmount());

		ScanResultPoint point = query.getQueryResults().get(0);
		// SeverityIndex 3 reads as High here, and 1 reads as Low for the second result below.
		assertEquals(SeverityEnum.High, point.getSeverity());
		assertEquals("0", point.getState());
		assertEquals("ann", point.getAssignedUser());
		assertEquals("a\u00ffb", point.getRemark());
		// The destination comes from the last path node: "src/b/Net.java" splits at its last slash
		// into "src/b" and "Net.java", and the node's Name gives "send".
		assertEquals("src/b", point.getDestDirectory());
		assertEquals("Net.java", point.getDestFileName());
		assertEquals("send", point.getDestObject());
		assertEquals(2, point.getPath().getPathNodes().size());
		assertEquals(9, point.getPath().getPathNodes().get(0).getColumn());
		// The result's RemarkHistory attribute ends up as the path's comment.
		assertEquals("h", point.getPath().getComment());

		ScanResultPoint second = query.getQueryResults().get(1);
		assertEquals(SeverityEnum.Low, second.getSeverity());
		// A file name with no slash gives an empty directory, not null.
		assertEquals("", second.getSrcDirectory());
		assertEquals("Main.java", second.getDestFileName());
	}

	@Test
	public void rejectsMalformedReports() {
		ScanResultParser parser = new ScanResultParser();
		// The document breaks off inside an open Query element, so parsing fails and an error
		// message is set.
		assertFalse(parser.parseScanResult("Local", stream("<CxXMLResults ScanId=\"1\"><Query>")));
		assertNotNull(parser.getErrorMessage());

		parser = new ScanResultParser();
		// A well-formed document whose root is not CxXMLResults is also rejected, and the message
		// names the root that was found.
		assertFalse(parser.parseScanResult("Local", stream("<Report ScanId=\"1\"/>")));
		assertTrue(parser.getErrorMessage().contains("Report"));
	}

	private static ByteArrayInputStream stream(String xml) {
		// Encoding as UTF-8 matches the report's declared encoding, so the non-ASCII remark
		// character comes back unchanged.
		return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
	}
}
