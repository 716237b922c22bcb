package com.renmetec.cxviewer.data;

import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSPathNode;

import java.io.Serializable;
import java.util.Objects;

/**
 * One node of a result path: a named object at a place in a source file. Two nodes are equal
 * when they stand at the same place (name, file, line, column and length), whatever their node
 * ids, so the graphs can join the paths that share a node.
 */
public class ScanResultPathNode implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String fileName;
	private int line;
	private int column;
	private int length;
	private int nodeId;

	/**
	 * Copies every field, nodeId included; wsNode must not be null.
	 */
	public static ScanResultPathNode adaptNode(CxWSPathNode wsNode) {
		ScanResultPathNode node = new ScanResultPathNode();
		node.setName(wsNode.getName());
		node.setFileName(wsNode.getFileName());
		node.setLine(wsNode.getLine());
		node.setColumn(wsNode.getColumn());
		node.setLength(wsNode.getLength());
		node.setNodeId(wsNode.getNodeId());
		return node;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getNodeId() {
		return nodeId;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * @return the file's base name without extension, a dot and the node name; for example
	 *         "Login.password" for the node "password" in "src/a/Login.java"
	 */
	public String getFullName() {
		// Cuts after the last '/' or '\', so both separators work; with neither, lastIndexOf gives
		// -1 and the whole name is kept. A null file name gives an empty base.
		String baseName = fileName == null ? "" : fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
		int dot = baseName.lastIndexOf('.');
		// Requiring dot > 0 keeps a leading-dot name whole: ".project" stays ".project", while
		// "a.b.java" becomes "a.b".
		if (dot > 0) {
			baseName = baseName.substring(0, dot);
		}
		return baseName + "." + name;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ScanResultPathNode)) {
			return false;
		}
		ScanResultPathNode other = (ScanResultPathNode) obj;
		return line == other.line && column == other.column && length == other.length
				&& Objects.equals(name, other.name) && Objects.equals(fileName, other.fileName);
	}

	@Override
	public int hashCode() {
		// Must hash exactly the fields equals compares, else equal nodes could land in different
		// hash buckets.
		return Objects.hash(name, fileName, line, column, length);
	}
}
