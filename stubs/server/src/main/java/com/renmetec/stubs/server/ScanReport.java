// Stand-in for the scanning server: the XML report of a scan.
package com.renmetec.stubs.server;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes a finished scan's results as the XML report the plug-in's ScanResultParser reads:
 * CxXMLResults (ProjectName, ScanId, ScanStart) holding one Query per query with results, each
 * holding its Result elements with their PathNode elements in path order.
 */
public class ScanReport {

	/**
	 * @return the report, UTF-8
	 */
	public static byte[] write(Store.Scan scan) throws XMLStreamException {
		Map<Long, List<Store.Result>> byQuery = groupByQuery(scan.getResults());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLStreamWriter w = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
		w.writeStartDocument("UTF-8", "1.0");
		w.writeStartElement("CxXMLResults");
		w.writeAttribute("ProjectName", scan.project.name);
		w.writeAttribute("ScanId", String.valueOf(scan.id));
		w.writeAttribute("ScanStart", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(scan.queued));
		for (Map.Entry<Long, List<Store.Result>> query : byQuery.entrySet()) {
			w.writeStartElement("Query");
			w.writeAttribute("id", String.valueOf(query.getKey()));
			w.writeAttribute("name", Scanner.QUERY_NAME);
			w.writeAttribute("QueryVersionCode", String.valueOf(Scanner.QUERY_VERSION_CODE));
			w.writeAttribute("SeverityIndex", String.valueOf(Scanner.QUERY_SEVERITY));
			for (Store.Result r : query.getValue()) {
				w.writeStartElement("Result");
				w.writeAttribute("PathId", String.valueOf(r.pathId));
				w.writeAttribute("SimilarityId", String.valueOf(r.similarityId));
				w.writeAttribute("State", String.valueOf(r.state));
				w.writeAttribute("SeverityIndex", String.valueOf(r.severity));
				w.writeAttribute("AssignToUser", r.assignedUser);
				w.writeAttribute("Remark", r.getRemark());
				w.writeAttribute("RemarkHistory", r.getRemarkHistory());
				int nodeId = 0;
				for (Store.PathNode n : r.nodes) {
					w.writeEmptyElement("PathNode");
					w.writeAttribute("NodeId", String.valueOf(++nodeId));
					w.writeAttribute("Name", n.name);
					w.writeAttribute("FileName", n.fileName);
					w.writeAttribute("Line", String.valueOf(n.line));
					w.writeAttribute("Column", String.valueOf(n.column));
					w.writeAttribute("Length", String.valueOf(n.name.length()));
				}
				w.writeEndElement();
			}
			w.writeEndElement();
		}
		w.writeEndElement();
		w.writeEndDocument();
		w.close();
		return out.toByteArray();
	}

	/**
	 * @return the results per query id, in the order of first appearance
	 */
	public static Map<Long, List<Store.Result>> groupByQuery(List<Store.Result> results) {
		Map<Long, List<Store.Result>> byQuery = new LinkedHashMap<Long, List<Store.Result>>();
		for (Store.Result r : results) {
			byQuery.computeIfAbsent(r.queryId, k -> new ArrayList<Store.Result>()).add(r);
		}
		return byQuery;
	}
}
