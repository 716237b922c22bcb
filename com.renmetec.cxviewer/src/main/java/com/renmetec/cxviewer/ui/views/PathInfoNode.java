package com.renmetec.cxviewer.ui.views;

import com.renmetec.cxviewer.data.ScanResultPathNode;

/**  
 * Corresponds to a node view in the graph and holds the path node it represents.
 */

class PathInfoNode {
	private ScanResultPathNode pathNode;
	private boolean isHead = false;
	private long pathId;

	/**
	 * Construct node with the path node to graphically represent.
	 * @param pathNode the path node to represent.
	 * @param isHead whether the node represents the head of a result path in the graph.
	 * @param pathId the unique path id the node belongs to.
	 */
	public PathInfoNode(ScanResultPathNode pathNode, boolean isHead, long pathId) {
		this.pathNode = pathNode;
		this.isHead = isHead;
		this.pathId = pathId;
	}
	
	/**
	 * Returns the path id, or 0 if the node is head
	 * @return the path id, or 0 if the node is head
	 */
	public long getPathId() {
		// Heads always report 0, whatever pathId they were built with.
		return isHead? 0 : pathId;
	}
	
	/**
	 * Returns whether the node represents the head of a result path in the graph.
	 * @return whether the node represents the head of a result path in the graph.
	 */
	public boolean isHead() {
		return isHead;
	}
	
	/**
	 * Returns the node represented by the graphical node.
	 * @return the node represented by the graphical node.
	 */
	public ScanResultPathNode getPathNode() {
		return pathNode;
	}	
}
