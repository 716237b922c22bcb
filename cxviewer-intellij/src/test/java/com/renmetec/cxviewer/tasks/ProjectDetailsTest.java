/*
 * Checks that ProjectDetails.resolve joins each server project with its team's full name, using a
 * CxSastWebService whose project and team lists are replaced with fixed JSON data, so client()
 * never runs and no server or sign-in is needed.
 */
package com.renmetec.cxviewer.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renmetec.cxviewer.ws.CxSastWebService;
import com.cx.restclient.dto.Team;
import com.cx.restclient.sast.dto.Project;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ProjectDetailsTest {

    @Test
    public void resolveJoinsEachProjectWithItsTeamsName() throws Exception {
        Gson gson = new Gson();
        List<Project> projects = Arrays.asList(gson.fromJson(
                "[{id:3,name:'BookStore',teamId:'1',owner:'admin'},{id:4,name:'Shop',teamId:'9',owner:'bob'}]", Project[].class));
        List<Team> teams = Arrays.asList(gson.fromJson("[{id:'1',fullName:'/CxServer/SP'}]", Team[].class));
        // Only the two list methods are overridden; getTeamNameById reads getTeamList, so it sees
        // the fixed teams as well.
        CxSastWebService ws = new CxSastWebService() {
            @Override
            public List<Project> getAllProjects() {
                return projects;
            }

            @Override
            public List<Team> getTeamList() {
                return teams;
            }
        };

        ProjectDetails details = new ProjectDetails();
        details.resolve(ws);

        List<ProjectDetails.ProjectDto> rows = details.getProjects();
        assertEquals(2, rows.size());
        // The rows follow the order of the list getAllProjects returns.
        assertEquals(Long.valueOf(3), rows.get(0).getProjectId());
        assertEquals("BookStore", rows.get(0).getProjectName());
        assertEquals("/CxServer/SP", rows.get(0).getTeam());
        assertEquals("Shop", rows.get(1).getProjectName());
        // Shop names team 9, which the team list lacks, so its team stays null.
        assertNull(rows.get(1).getTeam());
    }
}
