// Stand-in for the scanning server maker's SDK: a team as the pre-scan dialog lists it.
package com.cx.sdk.api.dtos;

/**
 * A team's id and name, as read from the server by the caller.
 */
public class TeamDTO {

	private final String id;
	private final String name;

	public TeamDTO(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
