package com.renmetec.cxviewer.data;

import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSQueryVulnerabilityData;

import java.io.Serializable;
import java.util.List;

/**
 * One query of a scan with the results it found.
 */
public class ScanResultQuery implements Serializable {
	private static final long serialVersionUID = 1L;

	/** State id of a result marked Not Exploitable; such results are left out of the amount. */
	private static final String NOT_EXPLOITABLE_STATE = "1";

	private long id;
	private String name;
	private long queryVersionCode;
	private int severity;
	private int resultsAmount;
	/**
	 * Null until setQueryResults is called. Until updateResultsNumLocally runs, resultsAmount is
	 * the server's count.
	 */
	private List<ScanResultPoint> queryResults;

	/**
	 * @param severity the query's severity category (see ScanResultSeverety)
	 */
	public ScanResultQuery(long id, String name, long queryVersionCode, int severity, int resultsAmount) {
		this.id = id;
		this.name = name;
		this.queryVersionCode = queryVersionCode;
		this.severity = severity;
		this.resultsAmount = resultsAmount;
	}

	/**
	 * The results list is left null; the caller attaches it with setQueryResults.
	 */
	public static ScanResultQuery adaptQuery(CxWSQueryVulnerabilityData data) {
		return new ScanResultQuery(data.getQueryId(), data.getQueryName(), data.getQueryVersionCode(),
				data.getSeverity(), data.getAmountOfResults());
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public long getQueryVersionCode() {
		return queryVersionCode;
	}

	public int getSeverity() {
		return severity;
	}

	public int getResultsAmount() {
		return resultsAmount;
	}

	public List<ScanResultPoint> getQueryResults() {
		return queryResults;
	}

	public void setQueryResults(List<ScanResultPoint> queryResults) {
		this.queryResults = queryResults;
	}

	/**
	 * @return the first result whose path holds the node, or null
	 */
	public ScanResultPoint findAnyPathByNode(ScanResultPathNode node) {
		if (queryResults != null) {
			// Results are checked in list order, so when several paths share a node, the earliest
			// one wins.
			for (ScanResultPoint point : queryResults) {
				if (point.containsNode(node)) {
					return point;
				}
			}
		}
		return null;
	}

	/**
	 * Recounts the results after a state change: every result not marked Not Exploitable.
	 */
	public void updateResultsNumLocally() {
		// Without a results list, the amount from the server is kept rather than reset to zero.
		if (queryResults == null) {
			return;
		}
		int amount = 0;
		for (ScanResultPoint point : queryResults) {
			// A null state is counted. For example, states "0", "1", "2" give an amount of 2.
			if (!NOT_EXPLOITABLE_STATE.equals(point.getState())) {
				amount++;
			}
		}
		resultsAmount = amount;
	}
}
