// Stand-in for the scanning server: the main SOAP service of the Eclipse plug-in, over the Store.
package com.renmetec.stubs.server;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.jws.WebService;
import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import com.renmetec.cxviewer.ws.generated.eclipsews.*;

/**
 * Answers the plug-in's SOAP calls from the {@link Store}. Every call but the never-used sign-in
 * ones checks the session first: an unknown, logged-out or expired one gets IsSuccesfull=false
 * with {@link Store#SESSION_EXPIRED}; any refused request gets IsSuccesfull=false with the
 * reason.
 */
@WebService(endpointInterface = "com.renmetec.cxviewer.ws.generated.eclipsews.CxEclipseWebServiceSoap", targetNamespace = "http://Renmetec.com/v7", serviceName = "CxEclipseWebService", portName = "CxEclipseWebServiceSoap")
public class EclipseService implements CxEclipseWebServiceSoap {

	/** ResultStateData.ResultLabelType codes, as the plug-in's ResultLabelTypeEnum sends them. */
	static final int LABEL_REMARK = 1;
	static final int LABEL_SEVERITY = 2;
	static final int LABEL_STATE = 3;
	static final int LABEL_USER = 4;

	private static final String NOT_SUPPORTED = "Not supported by this server; sign in through REST";

	/** The work of one call, on a valid session. */
	private interface Work<T> {
		void run(T response, Store.Session session) throws Exception;
	}

	private final Store store;

	/** The call's context: its HTTP request carries the plug-in's "Authorization: Bearer" token. */
	@Resource
	private WebServiceContext context;

	public EclipseService(Store store) {
		this.store = store;
	}

	/**
	 * Runs the work under the store's lock and sets IsSuccesfull and ErrorMessage.
	 */
	private <T extends CxWSBasicRepsonse> T answer(T response, String sessionId, Work<T> work) {
		synchronized (store) {
			try {
				work.run(response, store.session(sessionId == null || sessionId.isEmpty() ? tokenSessionId() : sessionId));
				response.setIsSuccesfull(true);
			} catch (Store.StoreException e) {
				response.setErrorMessage(e.getMessage());
			} catch (Exception e) {
				response.setErrorMessage(e.toString());
			}
		}
		return response;
	}

	/**
	 * @return the id of the session of the request's Bearer token (the plug-in sends an empty
	 *         session id where its token alone counts), or null if there is none
	 */
	private String tokenSessionId() {
		Store.Session session = store.sessionByToken(RestServlet.bearer(
				(HttpServletRequest) context.getMessageContext().get(MessageContext.SERVLET_REQUEST)));
		return session == null ? null : session.id;
	}

	private static <T extends CxWSBasicRepsonse> T refuse(T response) {
		response.setErrorMessage(NOT_SUPPORTED);
		return response;
	}

	@Override
	public CxWSResponseProjectsDisplayData getProjectsDisplayData(String sessionID) {
		return answer(new CxWSResponseProjectsDisplayData(), sessionID, (r, s) -> {
			r.setProjectList(new ArrayOfProjectDisplayData());
			for (Store.Project p : store.getProjects()) {
				ProjectDisplayData d = new ProjectDisplayData();
				d.setProjectID(p.id);
				d.setProjectName(p.name);
				d.setOwner(p.owner);
				d.setGroup(Store.teamName(p.teamId));
				d.setIsPublic(p.isPublic);
				r.getProjectList().getProjectDisplayData().add(d);
			}
		});
	}

	@Override
	public CxWSResponseProjectConfig getProjectConfiguration(String sessionID, long projectID) {
		return answer(new CxWSResponseProjectConfig(), sessionID, (r, s) -> store.getProject(projectID));
	}

	/**
	 * The project's finished scans, newest first.
	 */
	@Override
	public CxWSResponseScansDisplayData getScansDisplayData(String sessionID, long projectID) {
		return answer(new CxWSResponseScansDisplayData(), sessionID, (r, s) -> {
			r.setScanList(new ArrayOfScanDisplayData());
			for (Store.Scan scan : store.getProject(projectID).scans) {
				if (scan.status == Store.Status.FINISHED) {
					ScanDisplayData d = new ScanDisplayData();
					d.setScanID(scan.id);
					d.setQueuedDateTime(dateTime(scan.queued));
					d.setFinishedDateTime(dateTime(scan.finished));
					r.getScanList().getScanDisplayData().add(0, d);
				}
			}
		});
	}

	private static CxDateTime dateTime(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		CxDateTime t = new CxDateTime();
		t.setYear(c.get(Calendar.YEAR));
		t.setMonth(c.get(Calendar.MONTH) + 1);
		t.setDay(c.get(Calendar.DAY_OF_MONTH));
		t.setHour(c.get(Calendar.HOUR_OF_DAY));
		t.setMinute(c.get(Calendar.MINUTE));
		t.setSecond(c.get(Calendar.SECOND));
		return t;
	}

	@Override
	public CxWSResponsePresetList getPresetList(String sessionID) {
		return answer(new CxWSResponsePresetList(), sessionID, (r, s) -> {
			r.setPresetList(new ArrayOfPreset());
			for (String[] p : Store.PRESETS) {
				Preset d = new Preset();
				d.setID(Long.parseLong(p[0]));
				d.setPresetName(p[1]);
				r.getPresetList().getPreset().add(d);
			}
		});
	}

	@Override
	public CxWSResponseConfigSetList getConfigurationSetList(String sessionID) {
		return answer(new CxWSResponseConfigSetList(), sessionID, (r, s) -> {
			r.setConfigSetList(new ArrayOfConfigurationSet());
			for (String[] c : Store.CONFIGURATIONS) {
				ConfigurationSet d = new ConfigurationSet();
				d.setID(Long.parseLong(c[0]));
				d.setConfigSetName(c[1]);
				r.getConfigSetList().getConfigurationSet().add(d);
			}
		});
	}

	@Override
	public CxWSResponseGroupList getAssociatedGroupsList(String sessionID) {
		return answer(new CxWSResponseGroupList(), sessionID, (r, s) -> {
			r.setGroupList(new ArrayOfGroup());
			for (String[] t : Store.TEAMS) {
				Group d = new Group();
				d.setID(t[0]);
				d.setGroupName(t[1]);
				r.getGroupList().getGroup().add(d);
			}
		});
	}

	@Override
	public CxWSResponseResultStateList getResultStateList(String sessionID) {
		return answer(new CxWSResponseResultStateList(), sessionID, (r, s) -> {
			r.setResultStateList(new ArrayOfResultState());
			for (int i = 0; i < Store.RESULT_STATES.length; i++) {
				ResultState d = new ResultState();
				d.setResultID(i);
				d.setResultName(Store.RESULT_STATES[i]);
				r.getResultStateList().getResultState().add(d);
			}
		});
	}

	@Override
	public CxWSResponseUserData getAllUsers(String sessionID) {
		return answer(new CxWSResponseUserData(), sessionID, (r, s) -> {
			r.setUserDataList(new ArrayOfUserData());
			List<String> users = store.getUsers();
			for (int i = 0; i < users.size(); i++) {
				UserData d = new UserData();
				d.setID(i + 1);
				d.setUserName(users.get(i));
				r.getUserDataList().getUserData().add(d);
			}
		});
	}

	@Override
	public CxWSBasicRepsonse isValidProjectName(String sessionID, String projectName, String groupId) {
		return answer(new CxWSBasicRepsonse(), sessionID, (r, s) -> store.validateProjectName(projectName, groupId));
	}

	@Override
	public CxWSResponseRunID createAndRunProject(String sessionID, ProjectSettings projectSettings,
			LocalCodeContainer localCodeContainer, boolean visibleToOtherUsers, boolean isScanPublic) {
		return answer(new CxWSResponseRunID(), sessionID, (r, s) -> {
			Store.Project project = store.createProject(projectSettings.getProjectName(),
					projectSettings.getAssociatedGroupID(), projectSettings.getPresetID(),
					projectSettings.getScanConfigurationID(), visibleToOtherUsers, s.userName);
			started(r, store.startScan(project, localCodeContainer.getZippedFile(), false, isScanPublic, s.userName));
		});
	}

	@Override
	public CxWSResponseRunID runScanAndAddToProject(String sessionId, ProjectSettings projectSettings,
			LocalCodeContainer localCodeContainer, boolean visibleToUtherUsers, boolean isScanPublic) {
		return answer(new CxWSResponseRunID(), sessionId, (r, s) -> started(r, store.startScan(
				store.getProject(projectSettings.getProjectID()), localCodeContainer.getZippedFile(), false,
				isScanPublic, s.userName)));
	}

	@Override
	public CxWSResponseRunID runIncrementalScan(String sessionId, ProjectSettings projectSettings,
			LocalCodeContainer localCodeContainer, boolean visibleToUtherUsers, boolean isPublicScan) {
		return answer(new CxWSResponseRunID(), sessionId, (r, s) -> started(r, store.startScan(
				store.getProject(projectSettings.getProjectID()), localCodeContainer.getZippedFile(), true,
				isPublicScan, s.userName)));
	}

	private static void started(CxWSResponseRunID response, Store.Scan scan) {
		response.setRunId(scan.runId);
		response.setProjectID(scan.project.id);
	}

	@Override
	public CxWSResponseScanStatus getStatusOfSingleScan(String sessionID, String runId) {
		return answer(new CxWSResponseScanStatus(), sessionID, (r, s) -> status(r, store.getScanByRunId(runId)));
	}

	@Override
	public CxWSResponseScanStatusArray getScansStatuses(String sessionID) {
		return answer(new CxWSResponseScanStatusArray(), sessionID, (r, s) -> {
			r.setStatusArr(new ArrayOfCxWSResponseScanStatus());
			for (Store.Scan scan : store.getScans()) {
				CxWSResponseScanStatus d = new CxWSResponseScanStatus();
				status(d, scan);
				d.setIsSuccesfull(true);
				r.getStatusArr().getCxWSResponseScanStatus().add(d);
			}
		});
	}

	/**
	 * Fills a status from a poll of the scan (which moves a running scan on).
	 */
	private void status(CxWSResponseScanStatus response, Store.Scan scan) {
		Store.Status status = store.poll(scan);
		response.setProjectId(scan.project.id);
		response.setRunId(scan.runId);
		response.setScanId(scan.id);
		response.setResultId(scan.id);
		response.setTimeStarted(String.valueOf(scan.queued.getTime()));
		response.setStageMessage("");
		response.setStepMessage("");
		switch (status) {
		case QUEUED:
			stage(response, CurrentStatusEnum.RUNNING, "Queued", 0);
			break;
		case WORKING:
			stage(response, CurrentStatusEnum.RUNNING, "Scanning", 50);
			response.setStepMessage(scan.files.size() + " files");
			break;
		case FINISHED:
			stage(response, CurrentStatusEnum.FINISHED, "Finished", 100);
			response.setStepMessage(scan.results.size() + " results");
			break;
		case CANCELED:
			stage(response, CurrentStatusEnum.CANCELED, "Canceled", 0);
			break;
		default:
			stage(response, CurrentStatusEnum.FAILED, "Failed", 0);
			response.setStageMessage(scan.failure);
		}
	}

	private static void stage(CxWSResponseScanStatus response, CurrentStatusEnum status, String name, int percent) {
		response.setCurrentStatus(status);
		response.setStageName(name);
		response.setCurrentStagePercent(percent);
		response.setTotalPercent(percent);
	}

	@Override
	public CxWSBasicRepsonse cancelScan(String sessionID, String runId) {
		return answer(new CxWSBasicRepsonse(), sessionID, (r, s) -> store.cancel(store.getScanByRunId(runId)));
	}

	@Override
	public CxWSResponceQuerisForScan getQueriesForScan(String sessionID, long scanId) {
		return answer(new CxWSResponceQuerisForScan(), sessionID, (r, s) -> {
			r.setQueries(new ArrayOfCxWSQueryVulnerabilityData());
			for (Map.Entry<Long, List<Store.Result>> q : ScanReport.groupByQuery(store.getScan(scanId).getResults())
					.entrySet()) {
				CxWSQueryVulnerabilityData d = new CxWSQueryVulnerabilityData();
				d.setQueryId(q.getKey());
				d.setQueryName(Scanner.QUERY_NAME);
				d.setQueryVersionCode(Scanner.QUERY_VERSION_CODE);
				d.setSeverity(Scanner.QUERY_SEVERITY);
				d.setAmountOfResults(q.getValue().size());
				r.getQueries().getCxWSQueryVulnerabilityData().add(d);
			}
		});
	}

	@Override
	public CxWSResponseQueryDescription getQueryDescriptionByQueryId(String sessionId, int queryId) {
		return answer(new CxWSResponseQueryDescription(), sessionId, (r, s) -> {
			if (queryId != Scanner.QUERY_ID) {
				throw new Store.StoreException("Query " + queryId + " does not exist");
			}
			r.setQueryDescription(Scanner.QUERY_DESCRIPTION);
		});
	}

	@Override
	public CxWSResponceScanResults getResultsForQuery(String sessionID, long scanId, long queryId) {
		return answer(new CxWSResponceScanResults(), sessionID, (r, s) -> {
			r.setResults(new ArrayOfCxWSSingleResultData());
			for (Store.Result res : store.getScan(scanId).getResults()) {
				if (res.queryId == queryId) {
					Store.PathNode src = res.nodes.get(0);
					Store.PathNode dest = res.nodes.get(res.nodes.size() - 1);
					CxWSSingleResultData d = new CxWSSingleResultData();
					d.setPathId(res.pathId);
					d.setSourceFolder(folder(src.fileName));
					d.setSourceFile(file(src.fileName));
					d.setSourceLine(src.line);
					d.setSourceObject(src.name);
					d.setDestFolder(folder(dest.fileName));
					d.setDestFile(file(dest.fileName));
					d.setDestLine(dest.line);
					d.setDestObject(dest.name);
					d.setState(res.state);
					d.setSeverity(res.severity);
					d.setAssignedUser(res.assignedUser);
					d.setComment(res.getRemark());
					d.setResultStatus(Store.RESULT_STATES[res.state]);
					r.getResults().getCxWSSingleResultData().add(d);
				}
			}
		});
	}

	private static String folder(String fileName) {
		return fileName.substring(0, Math.max(fileName.lastIndexOf('/'), 0));
	}

	private static String file(String fileName) {
		return fileName.substring(fileName.lastIndexOf('/') + 1);
	}

	@Override
	public CxWSResponceResultPath getResultPath(String sessionId, long scanId, long pathId) {
		return answer(new CxWSResponceResultPath(), sessionId, (r, s) -> {
			Store.Result res = store.getResult(scanId, pathId);
			r.setPath(path(res, res.getRemark()));
			r.getPath().setNodes(new ArrayOfCxWSPathNode());
			int nodeId = 0;
			for (Store.PathNode n : res.nodes) {
				CxWSPathNode d = new CxWSPathNode();
				d.setNodeId(++nodeId);
				d.setName(n.name);
				d.setFileName(n.fileName);
				d.setLine(n.line);
				d.setColumn(n.column);
				d.setLength(n.name.length());
				r.getPath().getNodes().getCxWSPathNode().add(d);
			}
		});
	}

	/**
	 * The remark history of a result, in the path's comment.
	 */
	@Override
	public CxWSResponceResultPath getPathCommentsHistory(String sessionId, long scanId, long pathId,
			ResultLabelTypeEnum labelType) {
		return answer(new CxWSResponceResultPath(), sessionId, (r, s) -> {
			Store.Result res = store.getResult(scanId, pathId);
			r.setPath(path(res, res.getRemarkHistory()));
		});
	}

	private static CxWSResultPath path(Store.Result res, String comment) {
		CxWSResultPath path = new CxWSResultPath();
		path.setPathId(res.pathId);
		path.setSimilarityId(res.similarityId);
		path.setComment(comment);
		return path;
	}

	/**
	 * The graph of a query's results: one node per distinct path node (file, line, column, name),
	 * knowing the paths through it; one edge per consecutive pair of a path. The first node of a
	 * path is its best fix location. Results in state Not Exploitable are left out unless asked
	 * for; maxNodes above zero caps the nodes.
	 */
	@Override
	public CxWSResponseResultGraph getResultGraphForQuery(String sessionId, long scanId, long queryId, int maxNodes,
			CxWSGraphTypeEnum graphType, boolean includeNotExploitable) {
		return answer(new CxWSResponseResultGraph(), sessionId, (r, s) -> {
			r.setNodes(new ArrayOfCxWSNode());
			r.setEdges(new ArrayOfCxWSEdge());
			Map<String, CxWSNode> nodes = new LinkedHashMap<String, CxWSNode>();
			for (Store.Result res : store.getScan(scanId).getResults()) {
				if (res.queryId != queryId || (res.state == 1 && !includeNotExploitable)) {
					continue;
				}
				CxWSNode previous = null;
				for (Store.PathNode n : res.nodes) {
					String key = n.fileName + ':' + n.line + ':' + n.column + ':' + n.name;
					CxWSNode node = nodes.get(key);
					if (node == null) {
						if (maxNodes > 0 && nodes.size() >= maxNodes) {
							break;
						}
						node = new CxWSNode();
						node.setDOMId(nodes.size() + 1);
						node.setNodeId(nodes.size() + 1);
						node.setName(n.name);
						node.setFileName(n.fileName);
						node.setLine(n.line);
						node.setColumn(n.column);
						node.setLength(n.name.length());
						node.setPathIds(new ArrayOfLong());
						nodes.put(key, node);
						r.getNodes().getCxWSNode().add(node);
					}
					node.setIsBFL(node.isIsBFL() || previous == null);
					node.getPathIds().getLong().add(res.pathId);
					if (previous != null) {
						CxWSEdge edge = new CxWSEdge();
						edge.setStartNode(previous);
						edge.setEndNode(node);
						r.getEdges().getCxWSEdge().add(edge);
					}
					previous = node;
				}
			}
		});
	}

	@Override
	public CxWSBasicRepsonse updateResultState(String sessionID, long scanId, long pathId, long projectId,
			String remarks, int resultLabelType, String data) {
		return answer(new CxWSBasicRepsonse(), sessionID,
				(r, s) -> update(s, scanId, pathId, resultLabelType, remarks, data));
	}

	@Override
	public CxWSBasicRepsonse updateSetOfResultState(String sessionID, ArrayOfResultStateData resultsStates) {
		return answer(new CxWSBasicRepsonse(), sessionID, (r, s) -> {
			for (ResultStateData d : resultsStates.getResultStateData()) {
				update(s, d.getScanId(), d.getPathId(), d.getResultLabelType(), d.getRemarks(), d.getData());
			}
		});
	}

	private void update(Store.Session session, long scanId, long pathId, int labelType, String remarks, String data)
			throws Store.StoreException {
		Store.Result result = store.getResult(scanId, pathId);
		try {
			switch (labelType) {
			case LABEL_REMARK:
				store.addRemark(result, session.userName, remarks);
				break;
			case LABEL_SEVERITY:
				store.setSeverity(result, Integer.parseInt(data));
				break;
			case LABEL_STATE:
				store.setState(result, Integer.parseInt(data));
				break;
			case LABEL_USER:
				store.assign(result, data);
				break;
			default:
				throw new Store.StoreException("Unknown result label type " + labelType);
			}
		} catch (NumberFormatException e) {
			throw new Store.StoreException("Not a number: " + data);
		}
	}

	@Override
	public CxWSCreateReportResponse createScanReport(String sessionID, CxWSReportRequest reportRequest) {
		return answer(new CxWSCreateReportResponse(), sessionID, (r, s) -> {
			if (reportRequest.getType() != CxWSReportType.XML) {
				throw new Store.StoreException("Only XML reports are made");
			}
			r.setID(store.createReport(reportRequest.getScanID()));
		});
	}

	@Override
	public CxWSReportStatusResponse getScanReportStatus(String sessionID, long reportID) {
		return answer(new CxWSReportStatusResponse(), sessionID, (r, s) -> {
			store.getReportScan(reportID);
			r.setIsReady(true);
		});
	}

	@Override
	public CxWSResponseScanResults getScanReport(String sessionID, long reportID) {
		return answer(new CxWSResponseScanResults(), sessionID,
				(r, s) -> r.setScanResults(ScanReport.write(store.getReportScan(reportID))));
	}

	@Override
	public CxWSBasicRepsonse logout(String sessionID) {
		return answer(new CxWSBasicRepsonse(), sessionID, (r, s) -> store.logout(s.id));
	}

	@Override
	public CxWSResponseLoginData login(Credentials applicationCredentials, int lcid) {
		return refuse(new CxWSResponseLoginData());
	}

	@Override
	public CxWSResponseLoginData ssoLogin(Credentials encryptedCredentials, int lcid) {
		return refuse(new CxWSResponseLoginData());
	}

	@Override
	public CxWSBasicRepsonse verifySupportedVersion(CxClientType clientType, String clientVersion, String apiVersion) {
		return refuse(new CxWSBasicRepsonse());
	}

	@Override
	public CxWSResponseQueryDescription getQueryDescription(String sessionId, int cweId) {
		return refuse(new CxWSResponseQueryDescription());
	}

	@Override
	public CxWSBasicRepsonse updateProjectIncrementalConfiguration(String sessionID, long projectID,
			ProjectConfiguration projectConfiguration, boolean isPublicScan) {
		return refuse(new CxWSBasicRepsonse());
	}

	@Override
	public CxWSBasicRepsonse setFalsePositiveFlag(String sessionID, long resultId, long pathId, long projectId,
			boolean falsePositiveFlag) {
		return refuse(new CxWSBasicRepsonse());
	}
}
