/*
 * Serializes objects with a plain ObjectOutputStream into memory and reads them back through
 * SecuredObjInputStream. A nested list of a scan result, its query, point, path and path node must
 * come back with severity and node intact, while a HashMap must fail with ClassNotFoundException,
 * the way the stream refuses a class it does not accept.
 */
package com.renmetec.cxviewer.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.data.ScanResultPath;
import com.renmetec.cxviewer.data.ScanResultPathNode;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.ws.results.SeverityEnum;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.junit.Test;

/**
 * Stored scan results are read back, and nothing else is.
 */
public class SecuredObjInputStreamTest {

	@Test
	public void readsBackStoredScanResults() throws Exception {
		ScanResultPathNode node = new ScanResultPathNode();
		node.setFileName("src/a/Login.java");
		ScanResultPath path = new ScanResultPath();
		path.setPathNodes(new ArrayList<ScanResultPathNode>(Collections.singletonList(node)));
		ScanResultPoint point = new ScanResultPoint();
		point.setPathId(4);
		point.setPath(path);
		point.setSeverity(SeverityEnum.Medium);
		ScanResultQuery query = new ScanResultQuery(1, "Q", 1, 2, 1);
		query.setQueryResults(new ArrayList<ScanResultPoint>(Collections.singletonList(point)));
		ScanResult scan = new ScanResult();
		scan.setQueuedTime(new Date());
		scan.setQueries(new ArrayList<ScanResultQuery>(Collections.singletonList(query)));
		// The singleton lists are copied into ArrayLists so the stream holds ArrayList instances
		// rather than the private singleton-list class.
		ArrayList<ScanResult> stored = new ArrayList<ScanResult>(Collections.singletonList(scan));

		@SuppressWarnings("unchecked")
		ArrayList<ScanResult> read = (ArrayList<ScanResult>) new SecuredObjInputStream(serialize(stored)).readObject();
		// findPathPoint looks the point up by the path id 4 set above.
		ScanResultPoint readPoint = read.get(0).findPathPoint(4);
		assertEquals(SeverityEnum.Medium, readPoint.getSeverity());
		// Compared with equals, so ScanResultPathNode's equals decides whether the node survived.
		assertEquals(node, readPoint.getPath().getPathNodes().get(0));
	}

	@Test
	public void refusesOtherClasses() throws Exception {
		try {
			// Only ClassNotFoundException counts as a refusal; any other exception leaves the
			// method and fails the test.
			new SecuredObjInputStream(serialize(new HashMap<String, String>())).readObject();
			fail("a HashMap was read");
		} catch (ClassNotFoundException e) {
			// refused
		}
	}

	private static ByteArrayInputStream serialize(Object object) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the ObjectOutputStream flushes it, so the bytes are complete when toByteArray
		// runs after the try.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
		}
		return new ByteArrayInputStream(bytes.toByteArray());
	}
}
