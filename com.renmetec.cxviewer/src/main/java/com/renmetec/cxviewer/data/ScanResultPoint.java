/*
 * Carries one result, built from the web service data by adaptResult, then stored with Java
 * serialization and read back through SecuredObjInputStream, which permits this class and
 * SeverityEnum. adaptResult leaves path unset; until setPath is called, containsNode returns
 * false, so ScanResultQuery.findAnyPathByNode passes over this result. The state text drives
 * ScanResultQuery.updateResultsNumLocally, which counts only results whose state is not "1".
 */
package com.renmetec.cxviewer.data;

import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSSingleResultData;
import com.renmetec.cxviewer.ws.results.SeverityEnum;

import java.io.Serializable;

/**
 * One result of a query: its path, its source and destination, and the details the user can
 * change (state, severity, assigned user, comments).
 */
public class ScanResultPoint implements Serializable {
	/**
	 * Keep this value fixed; changing it makes previously stored results fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private long pathId;
	private ScanResultPath path;
	private String srcDirectory;
	private String srcFileName;
	private String srcObject;
	private int srcLine;
	private String destDirectory;
	private String destFileName;
	private String destObject;
	private int destLine;
	private String state;
	private SeverityEnum severity;
	private String assignedUser;
	private String remark;
	private String remarkHistory;
	/**
	 * Starts empty and has no setter, so only adaptResult changes it and getStatusText does not
	 * return null.
	 */
	private String statusText = "";

	public static ScanResultPoint adaptResult(CxWSSingleResultData data) {
		ScanResultPoint point = new ScanResultPoint();
		point.setPathId(data.getPathId());
		point.setSrcDirectory(data.getSourceFolder());
		point.setSrcFileName(data.getSourceFile());
		point.setSrcObject(data.getSourceObject());
		point.setSrcLine(data.getSourceLine());
		point.setDestDirectory(data.getDestFolder());
		point.setDestFileName(data.getDestFile());
		point.setDestObject(data.getDestObject());
		point.setDestLine(data.getDestLine());
		// The numeric state is kept as its decimal text, for example 1 becomes "1", because
		// ScanResultQuery compares states as strings.
		point.setState(String.valueOf(data.getState()));
		point.setSeverity(SeverityEnum.forCode(data.getSeverity()));
		point.setAssignedUser(data.getAssignedUser());
		// The server's comment becomes the remark; remarkHistory is not filled here.
		point.setRemark(data.getComment());
		// A missing status is stored as "" rather than null, keeping the empty-when-unknown rule
		// of getStatusText.
		point.statusText = data.getResultStatus() == null ? "" : data.getResultStatus();
		return point;
	}

	public long getPathId() {
		return pathId;
	}

	public void setPathId(long pathId) {
		this.pathId = pathId;
	}

	public ScanResultPath getPath() {
		return path;
	}

	public void setPath(ScanResultPath path) {
		this.path = path;
	}

	/**
	 * @return true if the node is one of this result's path nodes
	 */
	public boolean containsNode(ScanResultPathNode node) {
		// List.contains uses ScanResultPathNode.equals, which matches name, file, line, column and
		// length but ignores node id; an unset path or node list gives false instead of failing.
		return path != null && path.getPathNodes() != null && path.getPathNodes().contains(node);
	}

	public String getSrcDirectory() {
		return srcDirectory;
	}

	public void setSrcDirectory(String srcDirectory) {
		this.srcDirectory = srcDirectory;
	}

	public String getSrcFileName() {
		return srcFileName;
	}

	public void setSrcFileName(String srcFileName) {
		this.srcFileName = srcFileName;
	}

	public String getSrcObject() {
		return srcObject;
	}

	public void setSrcObject(String srcObject) {
		this.srcObject = srcObject;
	}

	public int getSrcLine() {
		return srcLine;
	}

	public void setSrcLine(int srcLine) {
		this.srcLine = srcLine;
	}

	public String getDestDirectory() {
		return destDirectory;
	}

	public void setDestDirectory(String destDirectory) {
		this.destDirectory = destDirectory;
	}

	public String getDestFileName() {
		return destFileName;
	}

	public void setDestFileName(String destFileName) {
		this.destFileName = destFileName;
	}

	public String getDestObject() {
		return destObject;
	}

	public void setDestObject(String destObject) {
		this.destObject = destObject;
	}

	public int getDestLine() {
		return destLine;
	}

	public void setDestLine(int destLine) {
		this.destLine = destLine;
	}

	/**
	 * @return the id of the result state as text; "1" is Not Exploitable
	 */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public SeverityEnum getSeverity() {
		return severity;
	}

	public void setSeverity(SeverityEnum severity) {
		this.severity = severity;
	}

	public String getAssignedUser() {
		return assignedUser;
	}

	public void setAssignedUser(String assignedUser) {
		this.assignedUser = assignedUser;
	}

	/**
	 * @return the comments, separated by "\u00ff"
	 */
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemarkHistory() {
		return remarkHistory;
	}

	public void setRemarkHistory(String remarkHistory) {
		this.remarkHistory = remarkHistory;
	}

	/**
	 * @return the result's status as the server reported it, empty if unknown
	 */
	public String getStatusText() {
		return statusText;
	}
}
