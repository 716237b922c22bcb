// Stand-in for the scanning server: all of its state, in memory.
package com.renmetec.stubs.server;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The server's state: users and their sessions, teams, presets, configuration sets, result
 * states, projects, scans with their results, and reports. Every protocol front end (SOAP, REST)
 * works on one instance; its methods are synchronized, and a front end that reads several
 * objects at once holds the instance's lock while it does.
 */
public class Store {

	/** Text of the error returned for an unknown, logged-out or expired session. */
	public static final String SESSION_EXPIRED = "Session expired";

	/** Result state ids and names; the id is also the index in the list. */
	public static final String[] RESULT_STATES = { "To Verify", "Not Exploitable", "Confirmed", "Urgent",
			"Proposed Not Exploitable" };
	/** Team ids and names. */
	public static final String[][] TEAMS = { { "1", "Default Team" }, { "2", "Second Team" } };
	/** Preset ids and names. */
	public static final String[][] PRESETS = { { "1", "All" } };
	/** Configuration set ids and names. */
	public static final String[][] CONFIGURATIONS = { { "1", "Default Configuration" } };

	/** Status of a scan: queued, then working, then finished, over successive polls. */
	public enum Status {
		QUEUED, WORKING, FINISHED, CANCELED, FAILED
	}

	public static class Session {
		public final String id = UUID.randomUUID().toString();
		public final String userName;
		public String accessToken;
		/** The access token before the last renewal; it stays valid until its own expiry. */
		public String previousToken;
		public long previousExpires;
		public final String refreshToken = UUID.randomUUID().toString();
		/** Expiry of the access token, ms since the epoch; the session lives as long. */
		public long expires;

		Session(String userName) {
			this.userName = userName;
		}
	}

	public static class Project {
		public long id;
		public String name;
		public String teamId;
		public String owner;
		public long presetId;
		public long configurationId;
		public boolean isPublic;
		public final List<Scan> scans = new ArrayList<Scan>();
	}

	public static class Scan {
		public long id;
		public final String runId = UUID.randomUUID().toString();
		public Project project;
		public String owner;
		public boolean incremental;
		public boolean isPublic;
		public Date queued = new Date();
		public Date finished;
		public Status status = Status.QUEUED;
		/** The reason of a failed scan. */
		public String failure = "";
		public Set<String> files;
		public final List<Result> results = new ArrayList<Result>();

		/**
		 * Results are readable once the scan has finished.
		 */
		public List<Result> getResults() {
			return status == Status.FINISHED ? results : new ArrayList<Result>();
		}
	}

	public static class Result {
		public long pathId;
		public final long queryId;
		public final long similarityId;
		public int state;
		public int severity;
		public String assignedUser = "";
		public final List<Remark> remarks = new ArrayList<Remark>();
		public final List<PathNode> nodes = new ArrayList<PathNode>();

		public Result(long queryId, int severity, long similarityId) {
			this.queryId = queryId;
			this.severity = severity;
			this.similarityId = similarityId;
		}

		/**
		 * The remark texts, separated by '\u00ff'.
		 */
		public String getRemark() {
			StringBuilder sb = new StringBuilder();
			for (Remark r : remarks) {
				sb.append(sb.length() > 0 ? "\u00ff" : "").append(r.text);
			}
			return sb.toString();
		}

		/**
		 * The remarks with author and time ("user, yyyy-MM-dd HH:mm:ss: text"), separated by '\u00ff'.
		 */
		public String getRemarkHistory() {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			StringBuilder sb = new StringBuilder();
			for (Remark r : remarks) {
				sb.append(sb.length() > 0 ? "\u00ff" : "").append(r.user).append(", ").append(format.format(r.date))
						.append(": ").append(r.text);
			}
			return sb.toString();
		}
	}

	public static class Remark {
		public final String user;
		public final Date date = new Date();
		public final String text;

		Remark(String user, String text) {
			this.user = user;
			this.text = text;
		}
	}

	public static class PathNode {
		public final String name;
		public final String fileName;
		public final int line;
		public final int column;

		public PathNode(String name, String fileName, int line, int column) {
			this.name = name;
			this.fileName = fileName;
			this.line = line;
			this.column = column;
		}
	}

	/** Thrown by the store for a request it refuses; the message goes back to the client. */
	public static class StoreException extends Exception {
		private static final long serialVersionUID = 1L;

		public StoreException(String message) {
			super(message);
		}
	}

	private final Settings settings;
	private final Map<String, String> passwords;
	private final Map<String, Session> sessions = new HashMap<String, Session>();
	private final Map<Long, Project> projects = new LinkedHashMap<Long, Project>();
	private final Map<Long, Scan> scans = new LinkedHashMap<Long, Scan>();
	/** Report id to scan id. */
	private final Map<Long, Long> reports = new HashMap<Long, Long>();
	private long lastProjectId;
	private long lastScanId;
	private long lastReportId;

	public Store(Settings settings) {
		this.settings = settings;
		this.passwords = settings.getUsers();
	}

	/**
	 * The user names, in the order of the settings; a user's id is its position plus one.
	 */
	public synchronized List<String> getUsers() {
		return new ArrayList<String>(passwords.keySet());
	}

	/**
	 * Opens a session.
	 * 
	 * @return null if the user is unknown or the password wrong
	 */
	public synchronized Session login(String userName, String password) {
		if (password == null || !password.equals(passwords.get(userName))) {
			return null;
		}
		Session session = new Session(userName);
		sessions.put(session.id, session);
		return renew(session);
	}

	/**
	 * Gives the session of the refresh token a new access token.
	 * 
	 * @return null if no open session has that refresh token
	 */
	public synchronized Session refresh(String refreshToken) {
		for (Session session : sessions.values()) {
			if (session.refreshToken.equals(refreshToken)) {
				return renew(session);
			}
		}
		return null;
	}

	private Session renew(Session session) {
		session.previousToken = session.accessToken;
		session.previousExpires = session.expires;
		session.accessToken = UUID.randomUUID().toString();
		session.expires = System.currentTimeMillis() + settings.getTokenLifetimeSeconds() * 1000;
		return session;
	}

	/**
	 * Closes the session with this id or access token.
	 * 
	 * @return whether there was one
	 */
	public synchronized boolean logout(String idOrToken) {
		Session session = sessions.remove(idOrToken);
		if (session == null) {
			session = byToken(idOrToken);
			if (session != null) {
				sessions.remove(session.id);
			}
		}
		return session != null;
	}

	/**
	 * @return the open, unexpired session with this id
	 * @throws StoreException
	 *             with {@link #SESSION_EXPIRED} if there is none
	 */
	public synchronized Session session(String id) throws StoreException {
		Session session = id == null ? null : sessions.get(id);
		if (session == null || session.expires < System.currentTimeMillis()) {
			throw new StoreException(SESSION_EXPIRED);
		}
		return session;
	}

	/**
	 * @return the open session with this unexpired access token (its current one, or the one it had
	 *         before the last renewal), or null
	 */
	public synchronized Session sessionByToken(String accessToken) {
		Session session = byToken(accessToken);
		long expires = session == null ? 0 : session.accessToken.equals(accessToken) ? session.expires : session.previousExpires;
		return expires < System.currentTimeMillis() ? null : session;
	}

	private Session byToken(String accessToken) {
		for (Session session : sessions.values()) {
			if (session.accessToken.equals(accessToken) || session.previousToken != null && session.previousToken.equals(accessToken)) {
				return session;
			}
		}
		return null;
	}

	public synchronized List<Project> getProjects() {
		return new ArrayList<Project>(projects.values());
	}

	public synchronized Project getProject(long id) throws StoreException {
		Project project = projects.get(id);
		if (project == null) {
			throw new StoreException("Project " + id + " does not exist");
		}
		return project;
	}

	/**
	 * Checks that a project of this name can be created in the team.
	 */
	public synchronized void validateProjectName(String name, String teamId) throws StoreException {
		if (name == null || name.trim().isEmpty()) {
			throw new StoreException("The project name is empty");
		}
		if (teamName(teamId) == null) {
			throw new StoreException("Team " + teamId + " does not exist");
		}
		for (Project p : projects.values()) {
			if (p.name.equalsIgnoreCase(name.trim()) && p.teamId.equals(teamId)) {
				throw new StoreException("Project with this name already exists");
			}
		}
	}

	/**
	 * @return the team's name, or null for an unknown id
	 */
	public static String teamName(String teamId) {
		for (String[] team : TEAMS) {
			if (team[0].equals(teamId)) {
				return team[1];
			}
		}
		return null;
	}

	public synchronized Project createProject(String name, String teamId, long presetId, long configurationId,
			boolean isPublic, String owner) throws StoreException {
		validateProjectName(name, teamId);
		Project project = new Project();
		project.id = ++lastProjectId;
		project.name = name.trim();
		project.teamId = teamId;
		project.presetId = presetId;
		project.configurationId = configurationId;
		project.isPublic = isPublic;
		project.owner = owner;
		projects.put(project.id, project);
		return project;
	}

	/**
	 * Queues a scan of the zipped sources. The results are computed now and shown once the scan
	 * has finished. An incremental scan also keeps the results of the project's last finished scan
	 * in files that are not in the zip.
	 */
	public synchronized Scan startScan(Project project, byte[] zip, boolean incremental, boolean isPublic,
			String owner) {
		Scan scan = new Scan();
		scan.id = ++lastScanId;
		scan.project = project;
		scan.owner = owner;
		scan.incremental = incremental;
		scan.isPublic = isPublic;
		try {
			scan.files = Scanner.scan(zip, scan.results);
			Scan last = incremental ? lastFinishedScan(project) : null;
			if (last != null) {
				for (Result old : last.results) {
					if (!scan.files.contains(old.nodes.get(0).fileName)) {
						Result kept = new Result(old.queryId, old.severity, old.similarityId);
						kept.state = old.state;
						kept.assignedUser = old.assignedUser;
						kept.remarks.addAll(old.remarks);
						kept.nodes.addAll(old.nodes);
						scan.results.add(kept);
					}
				}
			}
		} catch (IOException e) {
			scan.status = Status.FAILED;
			scan.failure = e.getMessage();
		}
		for (int i = 0; i < scan.results.size(); i++) {
			scan.results.get(i).pathId = i + 1;
		}
		project.scans.add(scan);
		scans.put(scan.id, scan);
		return scan;
	}

	private static Scan lastFinishedScan(Project project) {
		Scan last = null;
		for (Scan s : project.scans) {
			if (s.status == Status.FINISHED) {
				last = s;
			}
		}
		return last;
	}

	public synchronized List<Scan> getScans() {
		return new ArrayList<Scan>(scans.values());
	}

	public synchronized Scan getScan(long id) throws StoreException {
		Scan scan = scans.get(id);
		if (scan == null) {
			throw new StoreException("Scan " + id + " does not exist");
		}
		return scan;
	}

	public synchronized Scan getScanByRunId(String runId) throws StoreException {
		for (Scan scan : scans.values()) {
			if (scan.runId.equals(runId)) {
				return scan;
			}
		}
		throw new StoreException("Scan run " + runId + " does not exist");
	}

	/**
	 * Reports the scan's status and moves a running scan one step on: queued, working, finished.
	 * 
	 * @return the status before the step
	 */
	public synchronized Status poll(Scan scan) {
		Status status = scan.status;
		if (status == Status.QUEUED) {
			scan.status = Status.WORKING;
		} else if (status == Status.WORKING) {
			scan.status = Status.FINISHED;
			scan.finished = new Date();
		}
		return status;
	}

	public synchronized void cancel(Scan scan) throws StoreException {
		if (scan.status != Status.QUEUED && scan.status != Status.WORKING) {
			throw new StoreException("The scan has already ended (" + scan.status + ")");
		}
		scan.status = Status.CANCELED;
	}

	public synchronized Result getResult(long scanId, long pathId) throws StoreException {
		for (Result result : getScan(scanId).getResults()) {
			if (result.pathId == pathId) {
				return result;
			}
		}
		throw new StoreException("Result " + pathId + " of scan " + scanId + " does not exist");
	}

	/**
	 * @param state
	 *            a result state id, see {@link #RESULT_STATES}
	 */
	public synchronized void setState(Result result, int state) throws StoreException {
		if (state < 0 || state >= RESULT_STATES.length) {
			throw new StoreException("Result state " + state + " does not exist");
		}
		result.state = state;
	}

	/**
	 * @param severity
	 *            0 Info, 1 Low, 2 Medium, 3 High
	 */
	public synchronized void setSeverity(Result result, int severity) throws StoreException {
		if (severity < 0 || severity > 3) {
			throw new StoreException("Severity " + severity + " does not exist");
		}
		result.severity = severity;
	}

	/**
	 * @param userName
	 *            a user of the settings, or "" for nobody
	 */
	public synchronized void assign(Result result, String userName) throws StoreException {
		if (!userName.isEmpty() && !passwords.containsKey(userName)) {
			throw new StoreException("User " + userName + " does not exist");
		}
		result.assignedUser = userName;
	}

	public synchronized void addRemark(Result result, String user, String text) {
		result.remarks.add(new Remark(user, text));
	}

	/**
	 * Creates a report of a finished scan.
	 * 
	 * @return the report id
	 */
	public synchronized long createReport(long scanId) throws StoreException {
		Scan scan = getScan(scanId);
		if (scan.status != Status.FINISHED) {
			throw new StoreException("Scan " + scanId + " has not finished");
		}
		reports.put(++lastReportId, scanId);
		return lastReportId;
	}

	/**
	 * @return the scan a report was created for
	 */
	public synchronized Scan getReportScan(long reportId) throws StoreException {
		Long scanId = reports.get(reportId);
		if (scanId == null) {
			throw new StoreException("Report " + reportId + " does not exist");
		}
		return getScan(scanId);
	}
}
