/*
 * Lists Checkmarx projects with their owner and team name, collected into ProjectDto rows kept in
 * the projects list. One resolve fetches a detailed record for each project in a given list and
 * looks up team names through a cache that is built once from the team list and filled further on
 * each miss. The other resolve replaces the whole list from a single all-projects call, matched
 * against one fresh team map.
 */
package com.renmetec.cxviewer.tasks;

import com.renmetec.cxviewer.utils.CxWebServiceStopException;
import com.renmetec.cxviewer.ws.CxSastWebService;
import com.cx.restclient.dto.Team;
import com.cx.restclient.sast.dto.Project;
import com.intellij.openapi.diagnostic.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

public class ProjectDetails {
    /**
     * Starts empty, so getProjects never returns null; the list-based resolve appends to it and
     * the no-argument resolve replaces it.
     */
    private List<ProjectDto> projects =new ArrayList<>();
    private static final Logger logger = Logger.getInstance(ProjectDetails.class);
    /**
     * Null until reloadTeams first runs; maps team id to team full name.
     */
    private Map<String,String> teamsCache;

    public ProjectDetails() {}

    public List<ProjectDto> getProjects() {
        return projects;
    }

    /**
     * Makes one getProjectById call per project, and on cache misses also one getTeamNameById
     * call. Rows are appended to the current list, so repeated calls add duplicate rows.
     */
    public void resolve(List<Project> projectsList, CxSastWebService ws) throws IOException, CxWebServiceStopException {
        reloadTeams(ws);
        for (Project p : projectsList) {
            Project detailedProject = ws.getProjectById(String.valueOf(p.getId()));
            this.projects.add(
                    new ProjectDto(Long.valueOf(detailedProject.getId()),
                            detailedProject.getName(),
                            detailedProject.getOwner(),
                            getTeamName(p.getTeamId(), ws)));
        }
    }

    public void resolve(CxSastWebService ws) throws IOException, CxWebServiceStopException {
        List<Project> projectsList = ws.getAllProjects();
        // A null project list leaves the current rows untouched.
        if(Optional.ofNullable(projectsList).isPresent()){
            Map<String, Team> allTeams = Optional.ofNullable(ws.getTeamList()).orElseGet(()->new ArrayList<>())
                    .stream()
                    .collect(Collectors.toMap(Team::getId,  Function.identity()));
            this.projects = projectsList.stream()
                    .map(proj ->
                            new ProjectDto(
                                    proj.getId(),
                                    proj.getName(),
                                    proj.getOwner(),
                                    Optional.ofNullable(allTeams.get(proj.getTeamId())).orElse(new Team()).getFullName())
                    ).collect(Collectors.toList());
        }
    }

    private String getTeamName(String teamId, CxSastWebService ws) throws IOException, CxWebServiceStopException {
        String teamName;
        // containsKey is used so that an id cached with a null name still counts as a hit.
        if (teamsCache != null && teamsCache.containsKey(teamId)) {
            teamName = teamsCache.get(teamId);
        } else {
            teamName = ws.getTeamNameById(teamId);
            // Within the list-based resolve the cache already exists, so the name fetched from the
            // server is always stored.
            Optional.ofNullable(teamsCache).ifPresent(tc -> {tc.put(teamId, teamName);});
        }
        return teamName;
    }

    private void reloadTeams(CxSastWebService ws) throws IOException, CxWebServiceStopException {
        // Builds the cache only on the first call; later calls keep the existing map. A null team
        // list gives an empty map.
        if(teamsCache == null) {
            this.teamsCache = Optional.ofNullable(ws.getTeamList())
                    .map(Collection::stream)
                    .map(s -> s.collect(Collectors.toMap(Team::getId, Team::getFullName))).orElseGet(() -> new HashMap<>());
        }
    }


    /**
     * An inner (non-static) class, so each instance is tied to an enclosing ProjectDetails.
     */
    public class ProjectDto{
        private Long projectId;
        private String projectName;
        private String owner;
        private String team;

        public ProjectDto(Long projectId, String projectName, String owner, String team) {
            this.projectId = projectId;
            this.projectName = projectName;
            this.owner = owner;
            this.team = team;
        }

        public Long getProjectId() {
            return projectId;
        }

        public void setProjectId(Long projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getTeam() {
            return team;
        }

        public void setTeam(String team) {
            this.team = team;
        }
    }

}
