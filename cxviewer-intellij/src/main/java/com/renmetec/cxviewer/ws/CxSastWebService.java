package com.renmetec.cxviewer.ws;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.utils.CxWebServiceStopException;
import com.renmetec.cxviewer.ws.rest.CxRestClient;
import com.cx.restclient.CxSastClient;
import com.cx.restclient.configuration.CxScanConfig;
import com.cx.restclient.dto.Team;
import com.cx.restclient.sast.dto.Project;
import com.cx.restclient.sast.dto.ResponseQueueScanStatus;

import java.io.IOException;
import java.util.List;

/**
 * The server's projects, teams and scans, through the REST client with the session's access
 * token (each call signs in first when there is no session). IOException: the server did not
 * answer, or answered with an error.
 */
public class CxSastWebService {

    /**
     * The scan created or polled last; cancelSASTScan cancels it.
     */
    private volatile long scanId = -1;

    public List<Project> getAllProjects() throws IOException, CxWebServiceStopException {
        return client().getProjects();
    }

    public Project getProjectById(String projectId) throws IOException, CxWebServiceStopException {
        return client().getProject(projectId);
    }

    public List<Team> getTeamList() throws IOException, CxWebServiceStopException {
        return client().getTeams();
    }

    /**
     * @return the team's full name, null when the user has no team of that id
     */
    public String getTeamNameById(String teamId) throws IOException, CxWebServiceStopException {
        // Ids are compared with equals, so a null teamId matches no team and gives null.
        for (Team team : getTeamList()) {
            if (team.getId().equals(teamId)) {
                return team.getFullName();
            }
        }
        return null;
    }

    public ResponseQueueScanStatus getStatus(String scanId) throws IOException, CxWebServiceStopException {
        // The id is parsed and recorded before the request. A non-numeric id throws
        // NumberFormatException first, and a failed status call still leaves this scan as the one
        // cancelSASTScan cancels.
        this.scanId = Long.parseLong(scanId);
        return client().getScanStatus(this.scanId);
    }

    public void cancelSASTScan() throws IOException, CxWebServiceStopException {
        // Cancels the scan recorded last, which is -1 if none has been created or polled yet.
        client().cancelScan(scanId);
    }

    /**
     * Zips and sends the configured sources and starts their scan.
     *
     * @return the scan id
     */
    public long createAndRunSastScan(CxScanConfig config) throws IOException, CxWebServiceStopException {
        scanId = client().createAndRunScan(config);
        return scanId;
    }

    /**
     * @return the id of the project's latest finished scan, -1 when it has none
     */
    public long getLastScanId(long projectId) throws IOException, CxWebServiceStopException {
        return client().getLastScanId(projectId);
    }

    private CxSastClient client() throws CxWebServiceStopException {
        // A new client is built on every call from the current server URL and access token. A
        // changed URL or a new session therefore applies to the next call.
        return new CxSastClient(CxViewerPlugin.getSettings().getServerUrl(), CxWebService.getAccessToken(),
                new CxRestClient().getCustomHeaders());
    }
}
