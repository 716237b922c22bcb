package com.renmetec.cxviewer.utils;

import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.WSConstants;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.ws.generated.eclipsews.ResultState;
import com.renmetec.cxviewer.ws.generated.eclipsews.UserData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * Helpers shared by the plug-in: web service error texts, comments, dates, workspace file
 * look-ups and the locally kept lists of result states and users.
 */
public class Utils {

	/** A monitor for work that nobody watches. */
	public static final IProgressMonitor DUMMY_PROGRESS_MONITOR = new NullProgressMonitor();

	/** Text of the error the web service returns for an unknown or expired session. */
	private static final String SESSION_EXPIRED_MESSAGE = "Session expired";

	/** Preference keys of the local state and user lists: labels and ids, one per line. */
	private static final String STATE_LABELS_KEY = "result.state.labels";
	private static final String STATE_IDS_KEY = "result.state.ids";
	private static final String USER_LABELS_KEY = "server.user.labels";
	private static final String USER_IDS_KEY = "server.user.ids";
	private static final String LIST_SEPARATOR = "\n";

	/**
	 * @return true if the web service error message tells that the session is unknown or expired
	 */
	public static boolean isSessionExpiredError(String errorMessage) {
		// This is a substring test, so the text also matches inside a longer server message. A
		// null message gives false.
		return errorMessage != null && errorMessage.contains(SESSION_EXPIRED_MESSAGE);
	}

	public static boolean isWindows() {
		// The empty default makes a missing os.name read as not Windows.
		return System.getProperty("os.name", "").startsWith("Windows");
	}

	/**
	 * Splits a result's comments, kept oldest first and separated by
	 * {@link WSConstants#REMARK_SEPARATOR_CHAR}; empty entries are dropped.
	 *
	 * @return the comments in their stored order; empty for null
	 */
	public static List<String> parseComments(String remarks) {
		List<String> comments = new ArrayList<String>();
		if (remarks == null) {
			return comments;
		}
		// split treats the separator as a regular expression and drops trailing empty strings.
		// Blank entries in between are dropped by the test below.
		for (String comment : remarks.split(WSConstants.REMARK_SEPARATOR_CHAR)) {
			if (!comment.trim().isEmpty()) {
				// The comment is kept exactly as stored, with its surrounding spaces. Only the
				// test trims.
				comments.add(comment);
			}
		}
		return comments;
	}

	/**
	 * @return the path with every '\' turned into '/'
	 */
	public static String fixPathSeparators(String path) {
		return path == null ? null : path.replace('\\', '/');
	}

	/**
	 * @param scanTime the time a scan started as the web service sends it: milliseconds since
	 *            the epoch, in decimal
	 * @return the time, or null if the text is not such a number
	 */
	public static Date parseScanDate(String scanTime) {
		try {
			// A null time or a non-numeric one throws a RuntimeException, which is logged and
			// turned into null. Spaces around the digits are allowed.
			return new Date(Long.parseLong(scanTime.trim()));
		} catch (RuntimeException e) {
			CxLogger.getLogger().warn("Unreadable scan time: " + scanTime);
			return null;
		}
	}

	/**
	 * @return false if the table cannot show the query's results: they are not loaded, or one of
	 *         them lacks its path nodes or severity (results stored in an older format)
	 */
	public static boolean checkResultsValidity(ScanResultQuery query) {
		if (query == null) {
			// A null query counts as valid. Only a loaded query with an incomplete result returns
			// false.
			return true;
		}
		if (query.getQueryResults() == null) {
			return false;
		}
		for (ScanResultPoint point : query.getQueryResults()) {
			if (point.getPath() == null || point.getPath().getPathNodes() == null || point.getSeverity() == null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Finds the files of a project that may be the file a scan result names: those with the same
	 * file name, best matches first. A file matches better the more of the trailing path
	 * segments it shares with the reported path.
	 *
	 * @param project the project to search
	 * @param startFolder segments of the project folder to search from; empty for the whole
	 *            project
	 * @param locationPathSegments the reported path, split into segments
	 * @param fullMatchOnly true to return only the files whose path ends with all the reported
	 *            segments
	 */
	public static List<IFile> getClosestPaths(IProject project, ArrayList<String> startFolder,
			final String[] locationPathSegments, final boolean fullMatchOnly) {
		final List<IFile> files = new ArrayList<IFile>();
		final List<Integer> matches = new ArrayList<Integer>();
		IContainer start = project;
		if (!startFolder.isEmpty()) {
			// The segments are joined with "/" relative to the project. ["src", "main"] searches
			// the project folder src/main.
			start = project.getFolder(String.join("/", startFolder));
		}
		try {
			start.accept(new IResourceVisitor() {
				public boolean visit(IResource resource) {
					if (resource.getType() == IResource.FILE) {
						int matching = countMatchingSegments(resource.getFullPath(), locationPathSegments);
						// The last segments are compared first, so matching > 0 means at least the
						// file name agrees. With fullMatchOnly every reported segment must match.
						if (matching > 0 && (!fullMatchOnly || matching == locationPathSegments.length)) {
							// keep the list sorted by matching segments, best first
							int index = 0;
							// The ">=" places a new file after others with the same count, so ties
							// keep visit order. matches and files stay parallel, index for index.
							while (index < matches.size() && matches.get(index) >= matching) {
								index++;
							}
							matches.add(index, matching);
							files.add(index, (IFile) resource);
						}
					}
					// Returning true lets the visitor descend into every folder.
					return true;
				}
			});
		} catch (CoreException e) {
			// Files found before the failure are still returned.
			CxLogger.getLogger().error("Searching files in " + project.getName() + " failed", e);
		}
		return files;
	}

	/**
	 * @return how many trailing segments of the path equal the trailing reported segments
	 */
	private static int countMatchingSegments(IPath path, String[] locationPathSegments) {
		int matching = 0;
		// Segments are compared from the end, case-sensitively. For "/proj/src/a/B.java" and ["x",
		// "a", "B.java"], B.java and a match and src does not, giving 2.
		int segment = path.segmentCount() - 1;
		int location = locationPathSegments.length - 1;
		while (segment >= 0 && location >= 0 && path.segment(segment).equals(locationPathSegments[location])) {
			matching++;
			segment--;
			location--;
		}
		return matching;
	}

	/**
	 * @return the files with this name in the open projects of the workspace
	 */
	public static List<IFile> findFileShortNameInWorkspace(final String fileName) {
		final List<IFile> files = new ArrayList<IFile>();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			// Closed projects are skipped because isAccessible is false for them.
			if (!project.isAccessible()) {
				continue;
			}
			try {
				project.accept(new IResourceVisitor() {
					public boolean visit(IResource resource) {
						// The name must match exactly, including case. Files from several projects
						// can all be returned.
						if (resource.getType() == IResource.FILE && resource.getName().equals(fileName)) {
							files.add((IFile) resource);
						}
						return true;
					}
				});
			} catch (CoreException e) {
				CxLogger.getLogger().error("Searching " + fileName + " in " + project.getName() + " failed", e);
			}
		}
		return files;
	}

	/**
	 * @param fullPath a workspace path, starting with the project name
	 * @return the project named by the path's first segment, or null for an empty path
	 */
	public static IProject getProjectContainingFile(String fullPath) {
		IPath path = new Path(fullPath);
		if (path.segmentCount() == 0) {
			return null;
		}
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// getProject returns a handle even when no project has that name, so callers need exists()
		// to know.
		return root.getProject(path.segment(0));
	}

	/**
	 * @return the result states stored by {@link #storeStateList(List)}; before the server sent any, the two
	 *         states the plug-in itself names (0 To Verify, 1 Not Exploitable)
	 */
	public static List<ResultState> loadLocalStateList() {
		List<ResultState> states = new ArrayList<ResultState>();
		List<String[]> entries = loadList(STATE_LABELS_KEY, STATE_IDS_KEY);
		// The defaults apply when nothing is stored and also when the stored lists do not pair up.
		// Storing an empty list therefore brings these two states back.
		if (entries.isEmpty()) {
			entries = Arrays.asList(new String[] { "To Verify", "0" }, new String[] { "Not Exploitable", "1" });
		}
		for (String[] entry : entries) {
			ResultState state = new ResultState();
			state.setResultName(entry[0]);
			// A stored id that is not a number throws NumberFormatException here, and nothing
			// catches it.
			state.setResultID(Long.parseLong(entry[1]));
			states.add(state);
		}
		return states;
	}

	/**
	 * @return the users stored by {@link #storeUserList(List)}; empty if none
	 */
	public static List<UserData> loadLocalUserList() {
		List<UserData> users = new ArrayList<UserData>();
		for (String[] entry : loadList(USER_LABELS_KEY, USER_IDS_KEY)) {
			UserData user = new UserData();
			user.setUserName(entry[0]);
			// As with states, a non-numeric stored id throws here.
			user.setID(Long.parseLong(entry[1]));
			users.add(user);
		}
		return users;
	}

	public static void storeStateList(List<ResultState> states) {
		List<String> labels = new ArrayList<String>();
		List<String> ids = new ArrayList<String>();
		for (ResultState state : states) {
			labels.add(state.getResultName());
			ids.add(String.valueOf(state.getResultID()));
		}
		storeList(STATE_LABELS_KEY, labels, STATE_IDS_KEY, ids);
	}

	public static void storeUserList(List<UserData> users) {
		List<String> labels = new ArrayList<String>();
		List<String> ids = new ArrayList<String>();
		for (UserData user : users) {
			labels.add(user.getUserName());
			ids.add(String.valueOf(user.getID()));
		}
		storeList(USER_LABELS_KEY, labels, USER_IDS_KEY, ids);
	}

	/**
	 * @return label and id pairs, or none if the stored lists are missing or do not pair up
	 */
	private static List<String[]> loadList(String labelsKey, String idsKey) {
		IEclipsePreferences preferences = InstanceScope.INSTANCE.getNode("com.renmetec.cxviewer");
		String labels = preferences.get(labelsKey, "");
		String ids = preferences.get(idsKey, "");
		// An empty list is stored as "", so it loads as no entries rather than as one empty entry.
		if (labels.isEmpty() || ids.isEmpty()) {
			return Collections.emptyList();
		}
		// The limit -1 keeps trailing empty strings, so "a\n" gives ["a", ""] and an empty last
		// label still lines up with its id.
		String[] labelList = labels.split(LIST_SEPARATOR, -1);
		String[] idList = ids.split(LIST_SEPARATOR, -1);
		// If the counts differ, both lists are discarded and no pair is returned.
		if (labelList.length != idList.length) {
			return Collections.emptyList();
		}
		List<String[]> entries = new ArrayList<String[]>();
		for (int i = 0; i < labelList.length; i++) {
			entries.add(new String[] { labelList[i], idList[i] });
		}
		return entries;
	}

	private static void storeList(String labelsKey, List<String> labels, String idsKey, List<String> ids) {
		IEclipsePreferences preferences = InstanceScope.INSTANCE.getNode("com.renmetec.cxviewer");
		// Labels must not contain a newline. One that does splits into extra entries on load, the
		// counts no longer match, and the whole list loads as empty.
		preferences.put(labelsKey, String.join(LIST_SEPARATOR, labels));
		preferences.put(idsKey, String.join(LIST_SEPARATOR, ids));
	}
}
