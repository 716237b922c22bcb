package com.renmetec.cxviewer.data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The results of one scan: its queries, each with its result points. Stored with Java
 * serialization by ProjectsStore.
 */
public class ScanResult implements Serializable {
	/**
	 * Kept at 1 so previously stored results still deserialize; added fields then read as
	 * defaults, while incompatible type changes make reading fail.
	 */
	private static final long serialVersionUID = 1L;

	private long scanId;
	private long projectId;
	private String projectName;
	private String runId;
	private long resultId;
	private Date queuedTime;
	private List<ScanResultQuery> queries;

	public long getScanId() {
		return scanId;
	}

	public void setScanId(long scanId) {
		this.scanId = scanId;
	}

	public long getProjectId() {
		return projectId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getRunId() {
		return runId;
	}

	public void setRunId(String runId) {
		this.runId = runId;
	}

	public long getResultId() {
		return resultId;
	}

	public void setResultId(long resultId) {
		this.resultId = resultId;
	}

	public Date getQueuedTime() {
		return queuedTime;
	}

	public void setQueuedTime(Date queuedTime) {
		this.queuedTime = queuedTime;
	}

	public List<ScanResultQuery> getQueries() {
		return queries;
	}

	/**
	 * Sets the queries that {@link #getQueries()} returns.
	 */
	public void setQueries(List<ScanResultQuery> queries) {
		// The list is stored by reference, so later changes to it by the caller show here.
		this.queries = queries;
	}

	/**
	 * @return the result point with this path id in any of the queries, or null
	 */
	public ScanResultPoint findPathPoint(long pathId) {
		if (queries == null) {
			return null;
		}
		for (ScanResultQuery query : queries) {
			if (query.getQueryResults() == null) {
				continue;
			}
			for (ScanResultPoint point : query.getQueryResults()) {
				if (point.getPathId() == pathId) {
					return point;
				}
			}
		}
		return null;
	}
}
