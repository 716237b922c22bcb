// Stand-in for the scanning server: the web client's result pages that the IntelliJ plug-in's tool windows load (tree,
// grid, paths), the plug-in sign-in page and the loading image.
package com.renmetec.stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Pages under {@value #PREFIX}, plain HTML 3.2 (tables and links). The result pages take
 * <code>scanid</code> and <code>projectid</code> and need the Bearer token of an open session;
 * without it they redirect to <code>login.aspx</code>. They show the scan's results once it has
 * finished: ViewerTree.aspx its queries (each linked to its description) and results,
 * ViewerGrid.aspx the results alone, ViewerPath.aspx each result's path.
 */
class ViewerPages {

	static final String PREFIX = "/CxWebclient";
	private static final String[] SEVERITIES = { "Info", "Low", "Medium", "High" };

	/** Renders a page of a scan. */
	private interface Page {
		String render(Store.Scan scan);
	}

	private final Store store;

	ViewerPages(Store store) {
		this.store = store;
	}

	void addTo(Map<String, RestServlet.Route> routes) {
		routes.put("GET " + PREFIX + "/ViewerTree.aspx", scanPage(scan -> queries(scan) + results(scan)));
		routes.put("GET " + PREFIX + "/ViewerGrid.aspx", scanPage(this::results));
		routes.put("GET " + PREFIX + "/ViewerPath.aspx", scanPage(this::paths));
		routes.put("GET " + PREFIX + "/PluginsLogin.aspx", this::pluginsLogin);
		routes.put("GET " + PREFIX + "/images/icons/telerik_load.gif", this::loadingImage);
	}

	private RestServlet.Route scanPage(Page page) {
		return (req, resp) -> {
			if (store.sessionByToken(RestServlet.bearer(req)) == null) {
				resp.sendRedirect(PREFIX + "/login.aspx");
				return;
			}
			try {
				Store.Scan scan = store.getScan(Long.parseLong(req.getParameter("scanid")));
				if (scan.project.id != Long.parseLong(req.getParameter("projectid"))) {
					throw new Store.StoreException("Scan " + scan.id + " is not a scan of project " + req.getParameter("projectid"));
				}
				synchronized (store) {
					String title = escape(scan.project.name) + ": scan " + scan.id + " ("
							+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(scan.queued) + ", " + scan.status + ")";
					RestServlet.send(resp, 200, "text/html", "<html><body><h3>" + title + "</h3>" + page.render(scan) + "</body></html>");
				}
			} catch (Store.StoreException | NumberFormatException e) {
				RestServlet.send(resp, 404, "text/html", "<html><body>" + escape(String.valueOf(e.getMessage())) + "</body></html>");
			}
		};
	}

	private String queries(Store.Scan scan) {
		Map<Long, Integer> counts = new LinkedHashMap<Long, Integer>();
		Map<Long, Integer> severities = new LinkedHashMap<Long, Integer>();
		for (Store.Result r : scan.getResults()) {
			counts.merge(r.queryId, 1, Integer::sum);
			severities.putIfAbsent(r.queryId, r.queryId == Scanner.QUERY_ID ? Scanner.QUERY_SEVERITY : r.severity);
		}
		StringBuilder sb = new StringBuilder("<table border=\"1\" cellpadding=\"3\"><tr><th>Query</th><th>Severity</th><th>Results</th></tr>");
		for (Map.Entry<Long, Integer> query : counts.entrySet()) {
			sb.append("<tr><td><a href=\"/CxWebClient/ScanQueryDescription.aspx?queryID=").append(query.getKey()).append("\">")
					.append(query.getKey() == Scanner.QUERY_ID ? Scanner.QUERY_NAME : "Query " + query.getKey()).append("</a></td><td>")
					.append(SEVERITIES[severities.get(query.getKey())]).append("</td><td>").append(query.getValue()).append("</td></tr>");
		}
		return sb.append("</table><br>").toString();
	}

	private String results(Store.Scan scan) {
		StringBuilder sb = new StringBuilder("<table border=\"1\" cellpadding=\"3\"><tr><th>Path</th><th>File</th><th>Line</th>"
				+ "<th>Name</th><th>Severity</th><th>State</th><th>Assigned to</th><th>Remark</th></tr>");
		for (Store.Result r : scan.getResults()) {
			Store.PathNode first = r.nodes.get(0);
			sb.append("<tr><td>").append(r.pathId).append("</td><td>").append(escape(first.fileName)).append("</td><td>")
					.append(first.line).append("</td><td>").append(escape(first.name)).append("</td><td>")
					.append(SEVERITIES[r.severity]).append("</td><td>").append(Store.RESULT_STATES[r.state]).append("</td><td>")
					.append(escape(r.assignedUser)).append("</td><td>").append(escape(r.getRemark()).replace("\u00ff", "<br>")).append("</td></tr>");
		}
		return sb.append("</table>").toString();
	}

	private String paths(Store.Scan scan) {
		StringBuilder sb = new StringBuilder();
		for (Store.Result r : scan.getResults()) {
			sb.append("<p><b>Path ").append(r.pathId).append("</b></p><table border=\"1\" cellpadding=\"3\"><tr><th>Node</th>"
					+ "<th>File</th><th>Line</th><th>Column</th><th>Name</th></tr>");
			List<Store.PathNode> nodes = r.nodes;
			for (int i = 0; i < nodes.size(); i++) {
				sb.append("<tr><td>").append(i + 1).append("</td><td>").append(escape(nodes.get(i).fileName)).append("</td><td>")
						.append(nodes.get(i).line).append("</td><td>").append(nodes.get(i).column).append("</td><td>")
						.append(escape(nodes.get(i).name)).append("</td></tr>");
			}
			sb.append("</table>");
		}
		return sb.length() > 0 ? sb.toString() : "<p>No results</p>";
	}

	/**
	 * PluginsLogin.aspx?cxsid=&lt;session id&gt;: the session's user, or the login page for an
	 * unknown or expired session.
	 */
	private void pluginsLogin(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		try {
			Store.Session session = store.session(req.getParameter("cxsid"));
			RestServlet.send(resp, 200, "text/html", "<html><body>Signed in as " + escape(session.userName) + "</body></html>");
		} catch (Store.StoreException e) {
			resp.sendRedirect(PREFIX + "/login.aspx");
		}
	}

	/**
	 * A ring of grey dots, as a GIF.
	 */
	private void loadingImage(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 32, 32);
		for (int i = 0; i < 8; i++) {
			g.setColor(new Color(60 + i * 24, 60 + i * 24, 60 + i * 24));
			double angle = Math.PI * i / 4;
			g.fillOval(13 + (int) Math.round(11 * Math.cos(angle)), 13 + (int) Math.round(11 * Math.sin(angle)), 6, 6);
		}
		g.dispose();
		ByteArrayOutputStream gif = new ByteArrayOutputStream();
		ImageIO.write(image, "gif", gif);
		resp.setContentType("image/gif");
		resp.setContentLength(gif.size());
		gif.writeTo(resp.getOutputStream());
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
