/*
 * Holds the lists fetched for the pre-scan dialog and the user's selections, and tells registered
 * observers when fetched data arrives or an error is reported. setPresets, setTeams and
 * setEngineConfigurations notify observers; setProjects and the selection setters do not. isValid
 * requires a team, a preset, a non-empty project name and a positive name-validation result.
 */
package com.renmetec.cxviewer.v2.models;

import com.renmetec.cxviewer.v2.observers.PreScanDataObserver;
import com.cx.sdk.api.dtos.EngineConfigurationDTO;
import com.cx.sdk.api.dtos.PresetDTO;
import com.cx.sdk.api.dtos.TeamDTO;

import java.util.ArrayList;
import java.util.List;

public class PreScanModel implements IModel {

	/**
	 * Kept free of duplicates by registerObserver; notified in registration order.
	 */
	private final List<PreScanDataObserver> preScanDataObservers = new ArrayList<PreScanDataObserver>();
	
	private List<TeamDTO> teams = null;
	private List<PresetDTO> presets = null;
	private List<ProjectsDto> projects = null;
	
	private String projectName = "";
	private String projectDescription = "";
	private PresetDTO preset = null;
	private TeamDTO team = null;
	/**
	 * Both privacy flags start as true until the dialog changes them.
	 */
	private Boolean isPrivateProject = true;
	private Boolean isPrivateScan = true;
	private List<EngineConfigurationDTO> engineConfigurations = null;
	/**
	 * Starts false, so isValid fails until a validation result is stored with
	 * setIsValidProjectName.
	 */
	private Boolean isValidProjectName = false;
	/**
	 * Null means no existing project; PreScanController then leaves the scan unbound.
	 */
	private Long projectId;
	
	public void registerObserver(PreScanDataObserver observer){
		
		if (preScanDataObservers.contains(observer))
			return;
		
		preScanDataObservers.add(observer);
	}
	
	public List<ProjectsDto> getProjects() {
		return projects;
	}

	public void setProjects(List<ProjectsDto> projects) {
		this.projects = projects;
	}

	public void removeObserver(PreScanDataObserver observer){
		
		if (preScanDataObservers.contains(observer))
			preScanDataObservers.remove(observer);
	}
	
	public List<PresetDTO> getPresets() {
		return presets;
	}

	public void setPresets(List<PresetDTO> presets) {
		this.presets = presets;
		notifyObservers();
	}

	public List<TeamDTO> getTeams() {
		return teams;
	}

	public void setTeams(List<TeamDTO> teams) {
		this.teams = teams;
		notifyObservers();
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String value) {
		projectName = value;
	}

	public String getProjectDescription() {
		return projectDescription;
	}

	public void setProjectDescription(String value) {
		projectDescription = value;
	}

	public Boolean getIsPrivateProject() {
		return isPrivateProject;
	}

	public void setIsPrivateProject(Boolean value) {
		isPrivateProject = value;
	}

	public Boolean getIsPrivateScan() {
		return isPrivateScan;
	}

	public void setIsPrivateScan(Boolean value) {
		isPrivateScan = value;
	}

	/**
	 * Picks the first preset whose name equals presetName; with no presets loaded or no match, the
	 * previous selection is kept.
	 */
	public void setSelectedPresetByName(String presetName) {
		
		if (presets == null)
			return;
		
		for (PresetDTO singlePreset : presets) {
			if (singlePreset.getName().equals(presetName)) {
				preset = singlePreset;
				break;
			}
		}
	}

	public PresetDTO getPreset() {
		return preset;
	}

	/**
	 * Same lookup as for presets: first matching team wins, otherwise the current team is kept.
	 */
	public void setSelectedTeamByName(String teamName) {
		
		if (teams == null)
			return;
		
		for (TeamDTO singleTeam : teams) {
			if (singleTeam.getName().equals(teamName)) {
				team = singleTeam;
				break;
			}
		}
	}

	public TeamDTO getTeam() {
		return team;
	}

	public void setEngineConfigurations(List<EngineConfigurationDTO> engineConfigurations){
		
		this.engineConfigurations = engineConfigurations;
		notifyObservers();
	}
	public List<EngineConfigurationDTO> getEngineConfigurations() {
		return engineConfigurations;
	}
	private void notifyObservers() {
		
		// Observers receive no data with the signal, only the notice that something changed.
		for(PreScanDataObserver observer : preScanDataObservers)
			observer.notifyPreScanDataHasArrived();
	}

	@Override
	public void notifyErrorHasOccurred(Exception exception) {
		
		// Forwards the exception to each registered observer in registration order.
		for(PreScanDataObserver observer : preScanDataObservers)
			observer.notifyErrorOccured(exception);
		
	}

	public void setIsValidProjectName(Boolean result) {
		
		isValidProjectName = result;
	}

	public boolean isValid() {
		
		if(getTeam() == null)
			return false;
		
		if(getPreset() == null)
			return false;
			
		if(getPreset() == null)
			return false;
		
		// An empty name fails even if an earlier validation succeeded, and a set name fails until
		// the validation flag is true.
		if(getProjectName().isEmpty() || !isValidProjectName)
			return false;
		
		return true;
	}
	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}
	
}
