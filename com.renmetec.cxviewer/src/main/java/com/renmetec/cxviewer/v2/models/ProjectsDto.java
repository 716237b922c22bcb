package com.renmetec.cxviewer.v2.models;

/**
 * Name and id of a project on the server.
 */
public class ProjectsDto {

	/**
	 * Both fields are final and set only in the constructor, so instances never change.
	 */
	private final String projectName;
	private final long projectId;

	public ProjectsDto(String projectName, long projectId) {
		this.projectName = projectName;
		this.projectId = projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public long getProjectId() {
		return projectId;
	}
}
