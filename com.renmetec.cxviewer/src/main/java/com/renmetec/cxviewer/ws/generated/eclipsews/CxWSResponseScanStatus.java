package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSResponseScanStatus complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResponseScanStatus", propOrder = { "projectId", "runId", "scanId", "resultId", "currentStatus",
		"totalPercent", "currentStagePercent", "stageName", "stageMessage", "stepMessage", "timeStarted" })
public class CxWSResponseScanStatus extends CxWSBasicRepsonse {

	// propOrder fixes the output order, ProjectId through TimeStarted, as the fields are listed.
	// Its entries are Java field names, so renaming a field means renaming it there too.
	@XmlElement(name = "ProjectId")
	protected long projectId;
	// RunId is a String and reads as null when absent, while ScanId and ResultId are primitive
	// longs and read as 0.
	@XmlElement(name = "RunId")
	protected String runId;
	@XmlElement(name = "ScanId")
	protected long scanId;
	@XmlElement(name = "ResultId")
	protected long resultId;
	// required = true describes the schema. Without schema validation JAXB does not reject a
	// response that omits it, so the getter can still return null. The enum travels as its string
	// value.
	@XmlElement(name = "CurrentStatus", required = true)
	@XmlSchemaType(name = "string")
	protected CurrentStatusEnum currentStatus;
	// Both percentages are plain ints with no range check here, and a missing element reads as 0.
	@XmlElement(name = "TotalPercent")
	protected int totalPercent;
	@XmlElement(name = "CurrentStagePercent")
	protected int currentStagePercent;
	@XmlElement(name = "StageName")
	protected String stageName;
	@XmlElement(name = "StageMessage")
	protected String stageMessage;
	@XmlElement(name = "StepMessage")
	protected String stepMessage;
	// Kept as the raw text of the response; nothing in this class parses it as a time.
	@XmlElement(name = "TimeStarted")
	protected String timeStarted;

	/**
	 * Gets the value of the projectId property.
	 * 
	 */
	public long getProjectId() {
		return projectId;
	}

	/**
	 * Sets the value of the projectId property.
	 * 
	 */
	public void setProjectId(long value) {
		this.projectId = value;
	}

	/**
	 * Gets the value of the runId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRunId() {
		return runId;
	}

	/**
	 * Sets the value of the runId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRunId(String value) {
		this.runId = value;
	}

	/**
	 * Gets the value of the scanId property.
	 * 
	 */
	public long getScanId() {
		return scanId;
	}

	/**
	 * Sets the value of the scanId property.
	 * 
	 */
	public void setScanId(long value) {
		this.scanId = value;
	}

	/**
	 * Gets the value of the resultId property.
	 * 
	 */
	public long getResultId() {
		return resultId;
	}

	/**
	 * Sets the value of the resultId property.
	 * 
	 */
	public void setResultId(long value) {
		this.resultId = value;
	}

	/**
	 * Gets the value of the currentStatus property.
	 * 
	 * @return possible object is {@link CurrentStatusEnum }
	 * 
	 */
	public CurrentStatusEnum getCurrentStatus() {
		return currentStatus;
	}

	/**
	 * Sets the value of the currentStatus property.
	 * 
	 * @param value
	 *            allowed object is {@link CurrentStatusEnum }
	 * 
	 */
	public void setCurrentStatus(CurrentStatusEnum value) {
		this.currentStatus = value;
	}

	/**
	 * Gets the value of the totalPercent property.
	 * 
	 */
	public int getTotalPercent() {
		return totalPercent;
	}

	/**
	 * Sets the value of the totalPercent property.
	 * 
	 */
	public void setTotalPercent(int value) {
		this.totalPercent = value;
	}

	/**
	 * Gets the value of the currentStagePercent property.
	 * 
	 */
	public int getCurrentStagePercent() {
		return currentStagePercent;
	}

	/**
	 * Sets the value of the currentStagePercent property.
	 * 
	 */
	public void setCurrentStagePercent(int value) {
		this.currentStagePercent = value;
	}

	/**
	 * Gets the value of the stageName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStageName() {
		return stageName;
	}

	/**
	 * Sets the value of the stageName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStageName(String value) {
		this.stageName = value;
	}

	/**
	 * Gets the value of the stageMessage property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStageMessage() {
		return stageMessage;
	}

	/**
	 * Sets the value of the stageMessage property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStageMessage(String value) {
		this.stageMessage = value;
	}

	/**
	 * Gets the value of the stepMessage property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStepMessage() {
		return stepMessage;
	}

	/**
	 * Sets the value of the stepMessage property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStepMessage(String value) {
		this.stepMessage = value;
	}

	/**
	 * Gets the value of the timeStarted property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTimeStarted() {
		return timeStarted;
	}

	/**
	 * Sets the value of the timeStarted property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTimeStarted(String value) {
		this.timeStarted = value;
	}

}
