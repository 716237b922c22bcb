// Stand-in for the scanning server maker's REST client: a team of the server, as /cxrestapi/teams lists it.
package com.cx.restclient.dto;

public class Team {

    private String id;
    private String fullName;

    public String getId() {
        return id;
    }

    /**
     * @return the team's path, e.g. "/CxServer/SP/Company"
     */
    public String getFullName() {
        return fullName;
    }
}
