package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSResultPath complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResultPath", propOrder = { "pathId", "similarityId", "comment", "nodes" })
public class CxWSResultPath {

	// This type does not extend CxWSBasicRepsonse. PathId and SimilarityId are primitive longs, so
	// missing elements read as 0 and are always written on output.
	@XmlElement(name = "PathId")
	protected long pathId;
	@XmlElement(name = "SimilarityId")
	protected long similarityId;
	// Null when the Comment element is absent.
	@XmlElement(name = "Comment")
	protected String comment;
	// Null when the Nodes element is absent; callers must check before walking the path.
	@XmlElement(name = "Nodes")
	protected ArrayOfCxWSPathNode nodes;

	/**
	 * Gets the value of the pathId property.
	 * 
	 */
	public long getPathId() {
		return pathId;
	}

	/**
	 * Sets the value of the pathId property.
	 * 
	 */
	public void setPathId(long value) {
		this.pathId = value;
	}

	/**
	 * Gets the value of the similarityId property.
	 * 
	 */
	public long getSimilarityId() {
		return similarityId;
	}

	/**
	 * Sets the value of the similarityId property.
	 * 
	 */
	public void setSimilarityId(long value) {
		this.similarityId = value;
	}

	/**
	 * Gets the value of the comment property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * Sets the value of the comment property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setComment(String value) {
		this.comment = value;
	}

	/**
	 * Gets the value of the nodes property.
	 * 
	 * @return possible object is {@link ArrayOfCxWSPathNode }
	 * 
	 */
	public ArrayOfCxWSPathNode getNodes() {
		return nodes;
	}

	/**
	 * Sets the value of the nodes property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfCxWSPathNode }
	 * 
	 */
	public void setNodes(ArrayOfCxWSPathNode value) {
		this.nodes = value;
	}

}
