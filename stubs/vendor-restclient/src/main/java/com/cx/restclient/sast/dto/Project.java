// Stand-in for the scanning server maker's REST client: a project of the server, as /cxrestapi/projects lists it.
package com.cx.restclient.sast.dto;

public class Project {

    private Long id;
    private String name;
    private String teamId;
    private String owner;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getOwner() {
        return owner;
    }
}
