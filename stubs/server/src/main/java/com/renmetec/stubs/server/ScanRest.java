// Stand-in for the scanning server: the REST paths of the scanning client (projects, teams, a scan of an uploaded zip, its
// status, cancel).
package com.renmetec.stubs.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The paths under /cxrestapi that the scanning client calls, over the {@link Store}. Each needs
 * the Bearer token of an open session (else 401); an unknown project or scan gives 404. Errors
 * carry <code>{"message":"..."}</code>. A scan's stage moves on with each status request, as the
 * store's poll moves it: "Queued", "Scanning", "Finished"; or "Canceled", or "Failed" with the
 * reason when the engine could not scan the upload.
 */
class ScanRest {

	/** A handler of a signed-in request. */
	private interface Handler {
		void handle(HttpServletRequest req, HttpServletResponse resp, Store.Session session)
				throws IOException, Store.StoreException;
	}

	private final Store store;
	/** Scan id to the digest of its uploaded sources: a finished scan tells when they did not change. */
	private final Map<Long, String> digests = new ConcurrentHashMap<Long, String>();

	ScanRest(Store store) {
		this.store = store;
	}

	void addTo(Map<String, RestServlet.Route> routes) {
		routes.put("GET /cxrestapi/projects", signedIn(this::projects));
		routes.put("GET /cxrestapi/projects/{id}", signedIn((req, resp, session) -> RestServlet.send(resp, 200,
				json(store.getProject(id(req))))));
		routes.put("GET /cxrestapi/projects/{id}/lastScan", signedIn(this::lastScan));
		routes.put("GET /cxrestapi/teams", signedIn(this::teams));
		routes.put("POST /cxrestapi/scans", signedIn(this::createScan));
		routes.put("GET /cxrestapi/scans/{id}/status", signedIn(this::status));
		routes.put("POST /cxrestapi/scans/{id}/cancel", signedIn(this::cancel));
	}

	private RestServlet.Route signedIn(Handler handler) {
		return (req, resp) -> {
			Store.Session session = store.sessionByToken(RestServlet.bearer(req));
			if (session == null) {
				RestServlet.send(resp, 401, RestServlet.json("message", "Not signed in, or the session has expired"));
				return;
			}
			try {
				handler.handle(req, resp, session);
			} catch (Store.StoreException e) {
				RestServlet.send(resp, 404, RestServlet.json("message", e.getMessage()));
			}
		};
	}

	/**
	 * @return the number in the request's path
	 */
	private static long id(HttpServletRequest req) {
		return Long.parseLong(req.getRequestURI().replaceAll("^\\D*(\\d+).*$", "$1"));
	}

	private static String json(Store.Project p) {
		return RestServlet.json("id", p.id, "name", p.name, "teamId", p.teamId, "owner", p.owner);
	}

	private void projects(HttpServletRequest req, HttpServletResponse resp, Store.Session session) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Store.Project p : store.getProjects()) {
			sb.append(sb.length() > 0 ? "," : "").append(json(p));
		}
		RestServlet.send(resp, 200, "[" + sb + "]");
	}

	private void teams(HttpServletRequest req, HttpServletResponse resp, Store.Session session) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String[] team : Store.TEAMS) {
			sb.append(sb.length() > 0 ? "," : "").append(RestServlet.json("id", team[0], "fullName", team[1]));
		}
		RestServlet.send(resp, 200, "[" + sb + "]");
	}

	/**
	 * The project's latest finished scan; 404 when it has none.
	 */
	private void lastScan(HttpServletRequest req, HttpServletResponse resp, Store.Session session)
			throws IOException, Store.StoreException {
		Store.Scan last = null;
		synchronized (store) {
			for (Store.Scan scan : store.getProject(id(req)).scans) {
				last = scan.status == Store.Status.FINISHED ? scan : last;
			}
		}
		if (last == null) {
			throw new Store.StoreException("The project has no finished scan");
		}
		RestServlet.send(resp, 200, RestServlet.json("id", last.id));
	}

	/**
	 * Queues a scan of the uploaded zip in the team's project of that name, creating the project
	 * (preset 0 and no engine configuration: the server's defaults); overrideSettings=true gives an
	 * existing project the request's preset and configuration.
	 */
	private void createScan(HttpServletRequest req, HttpServletResponse resp, Store.Session session) throws IOException {
		String name = req.getParameter("projectName");
		String teamId = req.getParameter("teamId");
		if (name == null || name.trim().isEmpty() || Store.teamName(teamId) == null) {
			RestServlet.send(resp, 400, RestServlet.json("message", "A project name and an existing team are needed"));
			return;
		}
		long presetId = Long.parseLong(req.getParameter("presetId") == null ? "0" : req.getParameter("presetId"));
		presetId = presetId == 0 ? Long.parseLong(Store.PRESETS[0][0]) : presetId;
		String configuration = req.getParameter("engineConfigurationId");
		long configurationId = Long.parseLong(configuration == null ? Store.CONFIGURATIONS[0][0] : configuration);
		byte[] zip = req.getInputStream().readAllBytes();
		Store.Scan scan;
		synchronized (store) {
			Store.Project project = null;
			for (Store.Project p : store.getProjects()) {
				project = p.name.equalsIgnoreCase(name.trim()) && p.teamId.equals(teamId) ? p : project;
			}
			try {
				if (project == null) {
					project = store.createProject(name, teamId, presetId, configurationId,
							Boolean.parseBoolean(req.getParameter("isPublic")), session.userName);
				} else if (Boolean.parseBoolean(req.getParameter("overrideSettings"))) {
					project.presetId = presetId;
					project.configurationId = configurationId;
				}
			} catch (Store.StoreException e) {
				RestServlet.send(resp, 400, RestServlet.json("message", e.getMessage()));
				return;
			}
			scan = store.startScan(project, zip, Boolean.parseBoolean(req.getParameter("incremental")),
					Boolean.parseBoolean(req.getParameter("publicScan")), session.userName);
		}
		digests.put(scan.id, digest(zip));
		RestServlet.send(resp, 201, RestServlet.json("id", scan.id, "projectId", scan.project.id));
	}

	private void status(HttpServletRequest req, HttpServletResponse resp, Store.Session session)
			throws IOException, Store.StoreException {
		Store.Scan scan = store.getScan(id(req));
		Store.Status status = store.poll(scan);
		String stage = "Queued";
		String details = "Scan queued";
		String step = "";
		int percent = 0;
		if (status == Store.Status.WORKING) {
			stage = "Scanning";
			details = "Scan in progress";
			step = "Scanning " + scan.files.size() + " file(s)";
			percent = 50;
		} else if (status == Store.Status.FINISHED) {
			stage = "Finished";
			details = unchanged(scan) ? "Scan completed. No code changes were detected" : "Scan completed";
			percent = 100;
		} else if (status == Store.Status.CANCELED) {
			stage = "Canceled";
			details = "Scan canceled";
		} else if (status == Store.Status.FAILED) {
			stage = "Failed";
			details = scan.failure;
		}
		RestServlet.send(resp, 200, "{\"id\":" + scan.id + ",\"project\":{\"id\":" + scan.project.id + "},\"stage\":"
				+ RestServlet.json("value", stage) + ","
				+ RestServlet.json("stageDetails", details, "stepDetails", step, "totalPercent", percent).substring(1));
	}

	/**
	 * A scan that has already ended stays as it is.
	 */
	private void cancel(HttpServletRequest req, HttpServletResponse resp, Store.Session session)
			throws IOException, Store.StoreException {
		Store.Scan scan = store.getScan(id(req));
		try {
			store.cancel(scan);
		} catch (Store.StoreException e) {
			// already ended
		}
		resp.setStatus(204);
	}

	/**
	 * @return whether the project's finished scan before this one had the same zip
	 */
	private boolean unchanged(Store.Scan scan) {
		Store.Scan previous = null;
		synchronized (store) {
			for (Store.Scan s : scan.project.scans) {
				if (s == scan) {
					break;
				}
				previous = s.status == Store.Status.FINISHED ? s : previous;
			}
		}
		String digest = digests.get(scan.id);
		return previous != null && digest != null && digest.equals(digests.get(previous.id));
	}

	/**
	 * @return a digest of the zip's file names and contents (not of its entry times), "" for an
	 *         unreadable zip
	 */
	private static String digest(byte[] zip) {
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
				digest.update(entry.getName().getBytes(StandardCharsets.UTF_8));
				digest.update(in.readAllBytes());
			}
			return Base64.getEncoder().encodeToString(digest.digest());
		} catch (IOException | NoSuchAlgorithmException e) {
			return "";
		}
	}
}
