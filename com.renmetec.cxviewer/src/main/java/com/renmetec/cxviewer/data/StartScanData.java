package com.renmetec.cxviewer.data;

import com.renmetec.cxviewer.ws.data.ConfigurationsChild;
import com.renmetec.cxviewer.ws.data.PresetChild;
import com.renmetec.cxviewer.ws.data.TeamsChild;

import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Bean-type class to host all the data necessary for the scan process
 * 
 *
 */
public class StartScanData {
	private String projectLocation;
	private String projectNameOnWS; // User enters this when starting the scan.
									// May not be the same as the IProject name
	private String description; // Description entered by user
	private String[] presetNames; // Names of available presets
	private String presetId; // Chosen preset id
	private String zipFileLocation; // Zip file path
	private IProject project; // Eclipse project associated with this scan
	private boolean isPartialScan;
	private boolean isBoundScan;
	private boolean incrementalScan;
	private List<PresetChild> presetsList;
	private List<TeamsChild> teamsList;
	private String teamId;
	private String configurationId;
	private String runId;
	private long scanId;
	private long resultId;
	private Long projectId;
	private boolean prepareStatus;
	private WSData wsData; // credentials/session info
	private int timeGetStatusOfScan;
	private ScanResult scanResult;
	private String queuedTime;
	private boolean isPrivateScan;
	private boolean isPrivateProject;
	
	public boolean isPrivateScan() {
		return isPrivateScan;
	}

	public void setPrivateScan(boolean isPrivateScan) {
		this.isPrivateScan = isPrivateScan;
	}

	public boolean isPrivateProject() {
		return isPrivateProject;
	}

	public void setPrivateProject(boolean isPrivateProject) {
		this.isPrivateProject = isPrivateProject;
	}

	/**
	 * 
	 * @param project - Sets an Eclipse target project associated with the scan
	 */
	public void setProject(IProject project) {
		// Requires a project with a local location. It overwrites projectNameOnWS with the project
		// name, so call setProjectNameOnWS afterwards to use a different name.
		projectLocation = project.getLocation().toString();
		projectNameOnWS = project.getName();
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	public String getProjectLocation() {
		return projectLocation;
	}

	public void setProjectNameOnWS(String projectName) {
		projectNameOnWS = projectName;

	}

	public String getProjectNameOnWS() {
		return projectNameOnWS;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getZipFileLocation() {
		return zipFileLocation;
	}

	public void setZipFileLocation(String zipFileLocation) {
		this.zipFileLocation = zipFileLocation;
	}

	public String getPresetId() {
		return presetId;
	}
	
	public String[] getPresetNames() {
		return presetNames;
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getConfigurationId() {
		return configurationId;
	}

	public void setConfigurationId(String configurationId) {
		this.configurationId = configurationId;
	}

	/**
	 * 
	 * @param presetsList - sets the list of Chckmarx presets
	 */
	public void setPresetsList(List<PresetChild> presetsList) {
		this.presetsList = presetsList;
		// Names are built in presetsList order, so a combo index chosen from getPresetNames maps
		// directly to selectedPreset.
		this.presetNames = new String[presetsList.size()];
		for (int i = 0; i < presetNames.length; i++) {
			presetNames[i] = presetsList.get(i).getName();
		}
	}

	/**
	 * The index is into presetsList and must be in range; only the preset id is stored.
	 */
	public void selectedPreset(int selectedPresetIndex, String selectedPresetName) {
		presetId = presetsList.get(selectedPresetIndex).getId();
	}

	public void setPresetId(String presetId) {
		this.presetId = presetId;
	}
	
	/**
	 * setTeamsList must be called first. The index is into teamsList and must be in range.
	 */
	public void selectedTeam(int selectedTeamIndex, String selectedTeamName) {
		teamId = teamsList.get(selectedTeamIndex).getId();
	}

	/**
	 * @return Returns the index of the default preset to be displayed in the combobox at the Select Preset & Teams screen.
	 * -1 if no default preset is defined.
	 */
	public int getSelectedPresetIndex() {

		// Returns -1 when presetId is null or empty, or when no preset in presetsList has that id.
		if (this.presetId != null && !this.presetId.isEmpty()) {
			int i = 0;
			for (PresetChild preset : this.presetsList) {
				if (preset.getId().equals(presetId)) {
					return i;
				}
				i++;
			}
		}
		return -1;
	}

	public void setTeamsList(List<TeamsChild> teamsList) {
		this.teamsList = teamsList;
	}

	public List<TeamsChild> getTeamsList() {
		return teamsList;
	}
	
	/**
	 * 
	 * @param configurationsList - sets the list of CxServer configurations
	 */
	public void setConfigurationsList(List<ConfigurationsChild> configurationsList) {
		// Only the first configuration is used; an empty list throws IndexOutOfBoundsException.
		this.configurationId = configurationsList.get(0).getId();
	}

	public void setRunId(String runId) {
		this.runId = runId;
	}

	public String getRunId() {
		return runId;
	}

	public long getScanId() {
		return scanId;
	}

	public void setScanId(long scanId) {
		this.scanId = scanId;
	}

	public long getResultId() {
		return resultId;
	}

	public void setResultId(long resultId) {
		this.resultId = resultId;
	}

	/**
	 * 
	 * @param prepareStatus set to {@code true} if CxServer has finished preparing the environmests for the scan
	 */
	public void setPrepareStatus(boolean prepareStatus) {
		this.prepareStatus = prepareStatus;
	}

	public String getSessionId() {
		return wsData.getSessionId();
	}

	public void setWSData(WSData wsData) {
		this.wsData = wsData;
	}

	/**
	 * 
	 * @param timeGetStatusOfScan the period of time when status of the scan will be updated on the screen
	 */
	public void setTimeGetStatusOfScan(int timeGetStatusOfScan) {
		this.timeGetStatusOfScan = timeGetStatusOfScan;
	}

	public int getTimeGetStatusOfScan() {
		return timeGetStatusOfScan;
	}

	/**
	 * Makes a copy of the bean's scan settings
	 */
	@Override
	public StartScanData clone() {
		// Copies only the polling period, connection data, configuration, preset and team. The
		// project, ids, flags and scan result start at their defaults in the copy, and wsData is
		// shared rather than duplicated.
		StartScanData clone = new StartScanData();
		clone.timeGetStatusOfScan = this.timeGetStatusOfScan;
		clone.wsData = this.wsData;
		clone.configurationId = this.configurationId;
		clone.presetId = this.presetId;
		clone.teamId = this.teamId;
		return clone;
	}

	public void setScanResult(ScanResult scanResult) {
		this.scanResult = scanResult;
		
	}

	public ScanResult getScanResult() {
		return scanResult;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
		
	}

	public Long getProjectId() {
		// A null projectId is reported as 0, so this never returns null.
		return projectId != null ? projectId.longValue() : 0L;

	}

	public boolean isPartialScan() {
		return isPartialScan;
	}

	public void setPartialScan(boolean isPartialScan) {
		this.isPartialScan = isPartialScan;
	}

	public boolean isBoundScan() {
		return isBoundScan;
	}

	public void setBoundScan(boolean isBoundScan) {
		this.isBoundScan = isBoundScan;
	}

	public boolean isIncrementalScan() {
		return incrementalScan;
	}

	public void setIncrementalScan(boolean incrementalScan) {
		this.incrementalScan = incrementalScan;
	}

	public String getQueuedTime() {
		return queuedTime;
	}

	public void setQueuedTime(String quedTime) {
		this.queuedTime = quedTime;
		
	}


}
