/*
 * Plain serializable holder for one result's path, filled through setters;
 * ScanResultPoint.containsNode searches pathNodes with ScanResultPathNode.equals, so nodes at the
 * same place match across different paths.
 */
package com.renmetec.cxviewer.data;

import java.io.Serializable;
import java.util.List;

/**
 * The path of one result: its nodes from source to destination and its comment.
 */
public class ScanResultPath implements Serializable {
	/**
	 * Keep this value fixed; changing it makes previously stored results fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private long pathId;
	private long similarityId;
	private String comment;
	private List<ScanResultPathNode> pathNodes;

	public long getPathId() {
		return pathId;
	}

	public void setPathId(long pathId) {
		this.pathId = pathId;
	}

	public void setSimilarityId(long similarityId) {
		this.similarityId = similarityId;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public List<ScanResultPathNode> getPathNodes() {
		return pathNodes;
	}

	public void setPathNodes(List<ScanResultPathNode> pathNodes) {
		this.pathNodes = pathNodes;
	}
}
