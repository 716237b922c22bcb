package com.renmetec.cxviewer.utils;

import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.data.ScanResultPath;
import com.renmetec.cxviewer.data.ScanResultPathNode;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.ws.results.SeverityEnum;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Reads the XML scan report that GetScanReport returns into a {@link ScanResult}, keeping the
 * parsed document. The report looks like this:
 *
 * <pre>
 * &lt;?xml version="1.0" encoding="UTF-8"?&gt;
 * &lt;CxXMLResults ProjectName="MyProject" ScanId="12" ScanStart="2026-12-12 10:00:00"&gt;
 *   &lt;Query id="1001" name="Hardcoded_Password" QueryVersionCode="1" SeverityIndex="3"&gt;
 *     &lt;Result PathId="1" SimilarityId="-12345" State="0" SeverityIndex="3" AssignToUser="" Remark="" RemarkHistory=""&gt;
 *       &lt;PathNode NodeId="1" Name="password" FileName="src/a/Login.java" Line="3" Column="9" Length="8"/&gt;
 *       &lt;PathNode NodeId="2" Name="password" FileName="src/a/Login.java" Line="5" Column="20" Length="8"/&gt;
 *     &lt;/Result&gt;
 *   &lt;/Query&gt;
 * &lt;/CxXMLResults&gt;
 * </pre>
 *
 * <ul>
 * <li>Root CxXMLResults: ProjectName, ScanId (long), ScanStart ("yyyy-MM-dd HH:mm:ss", the
 * queued time). The result takes the project name given to
 * {@link #parseScanResult(String, InputStream)}, not ProjectName.</li>
 * <li>Query: id (long), name, QueryVersionCode (long), SeverityIndex (int: 0 Info, 1 Low, 2
 * Medium, 3 High; the {@link ScanResultSeverety} category). The results amount is the number of
 * Result children.</li>
 * <li>Result: PathId (long), SimilarityId (long), State (numeric id as text, "0" = To Verify),
 * SeverityIndex (the result's own severity, as {@link SeverityEnum#getCode()}: Info 0, Low 1,
 * Medium 2, High 3, Undefined -1), AssignToUser, Remark (entries separated by "\u00ff"),
 * RemarkHistory (also the comment of the result's path).</li>
 * <li>PathNode children in path order: NodeId, Name, FileName (path relative to the scanned
 * root, '/' separators), Line, Column, Length. The source of the result comes from the first
 * node, its destination from the last (directory = FileName up to the last '/', file name =
 * after it, object = Name, line = Line).</li>
 * </ul>
 * A document that is not well-formed, whose root is not CxXMLResults or whose numbers or dates
 * cannot be read makes {@link #parseScanResult(String, InputStream)} return false with
 * {@link #getErrorMessage()} set.
 */
public class ScanResultParser {

	/**
	 * Set only on success, so a failed parse leaves the results of the previous successful parse.
	 */
	private ScanResult scanResult;
	private Document scanDocument;
	/**
	 * Set only on failure; a later successful parse does not clear it.
	 */
	private String errorMessage;

	/**
	 * @return true if the report was read; false with {@link #getErrorMessage()} set if not
	 */
	public boolean parseScanResult(String projectName, InputStream report) {
		try {
			Document document = new SAXBuilder().build(report);
			Element root = document.getRootElement();
			if (!"CxXMLResults".equals(root.getName())) {
				errorMessage = "Unexpected scan report root element: " + root.getName();
				return false;
			}
			ScanResult result = new ScanResult();
			result.setProjectName(projectName);
			// A missing ScanId gives parseLong null, which throws NumberFormatException and ends
			// in the catch below.
			result.setScanId(Long.parseLong(root.getAttributeValue("ScanId")));
			// Parsed in the JVM default time zone. A missing ScanStart throws a RuntimeException
			// that is caught below.
			result.setQueuedTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(root.getAttributeValue("ScanStart")));
			List<ScanResultQuery> queries = new ArrayList<ScanResultQuery>();
			for (Object queryNode : root.getChildren("Query")) {
				queries.add(parseQuery((Element) queryNode));
			}
			result.setQueries(queries);
			scanResult = result;
			scanDocument = document;
			return true;
		} catch (JDOMException | IOException | ParseException | RuntimeException e) {
			errorMessage = "Unable to read the scan report: " + e.getMessage();
			return false;
		}
	}

	private ScanResultQuery parseQuery(Element queryNode) {
		List<?> resultNodes = queryNode.getChildren("Result");
		ScanResultQuery query = new ScanResultQuery(Long.parseLong(queryNode.getAttributeValue("id")),
				queryNode.getAttributeValue("name"), Long.parseLong(queryNode.getAttributeValue("QueryVersionCode")),
				Integer.parseInt(queryNode.getAttributeValue("SeverityIndex")), resultNodes.size());
		List<ScanResultPoint> points = new ArrayList<ScanResultPoint>();
		for (Object resultNode : resultNodes) {
			points.add(parseResult((Element) resultNode));
		}
		query.setQueryResults(points);
		return query;
	}

	private ScanResultPoint parseResult(Element resultNode) {
		ScanResultPath path = new ScanResultPath();
		path.setPathId(Long.parseLong(resultNode.getAttributeValue("PathId")));
		path.setSimilarityId(Long.parseLong(resultNode.getAttributeValue("SimilarityId")));
		path.setComment(resultNode.getAttributeValue("RemarkHistory"));
		List<ScanResultPathNode> nodes = new ArrayList<ScanResultPathNode>();
		for (Object child : resultNode.getChildren("PathNode")) {
			Element nodeElement = (Element) child;
			ScanResultPathNode node = new ScanResultPathNode();
			// Each attribute must be present and numeric, or the whole report is rejected.
			node.setNodeId(Integer.parseInt(nodeElement.getAttributeValue("NodeId")));
			node.setName(nodeElement.getAttributeValue("Name"));
			node.setFileName(nodeElement.getAttributeValue("FileName"));
			node.setLine(Integer.parseInt(nodeElement.getAttributeValue("Line")));
			node.setColumn(Integer.parseInt(nodeElement.getAttributeValue("Column")));
			node.setLength(Integer.parseInt(nodeElement.getAttributeValue("Length")));
			nodes.add(node);
		}
		path.setPathNodes(nodes);

		ScanResultPoint point = new ScanResultPoint();
		point.setPathId(path.getPathId());
		point.setPath(path);
		// Kept as text, e.g. "0".
		point.setState(resultNode.getAttributeValue("State"));
		point.setSeverity(SeverityEnum.forCode(Integer.parseInt(resultNode.getAttributeValue("SeverityIndex"))));
		point.setAssignedUser(resultNode.getAttributeValue("AssignToUser"));
		point.setRemark(resultNode.getAttributeValue("Remark"));
		point.setRemarkHistory(resultNode.getAttributeValue("RemarkHistory"));
		// A Result with no PathNode leaves the source and destination fields unset.
		if (!nodes.isEmpty()) {
			ScanResultPathNode source = nodes.get(0);
			// With a single node, the source and destination are the same node.
			ScanResultPathNode destination = nodes.get(nodes.size() - 1);
			point.setSrcDirectory(directoryOf(source.getFileName()));
			point.setSrcFileName(fileNameOf(source.getFileName()));
			point.setSrcObject(source.getName());
			point.setSrcLine(source.getLine());
			point.setDestDirectory(directoryOf(destination.getFileName()));
			point.setDestFileName(fileNameOf(destination.getFileName()));
			point.setDestObject(destination.getName());
			point.setDestLine(destination.getLine());
		}
		return point;
	}

	private static String directoryOf(String fileName) {
		// "src/a/Login.java" gives "src/a"; with no '/' the index is -1, clamped to 0, so
		// "Login.java" gives "".
		return fileName.substring(0, Math.max(fileName.lastIndexOf('/'), 0));
	}

	private static String fileNameOf(String fileName) {
		// "src/a/Login.java" gives "Login.java"; with no '/' the whole name is returned.
		return fileName.substring(fileName.lastIndexOf('/') + 1);
	}

	public ScanResult getScanResult() {
		return scanResult;
	}

	public Document getScanDocument() {
		return scanDocument;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
