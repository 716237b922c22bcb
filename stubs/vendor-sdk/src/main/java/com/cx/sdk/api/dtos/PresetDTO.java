// Stand-in for the scanning server maker's SDK: a preset as the pre-scan dialog lists it.
package com.cx.sdk.api.dtos;

/**
 * A preset's id and name, as read from the server by the caller.
 */
public class PresetDTO {

	private final String id;
	private final String name;

	public PresetDTO(String id, String name) {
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
