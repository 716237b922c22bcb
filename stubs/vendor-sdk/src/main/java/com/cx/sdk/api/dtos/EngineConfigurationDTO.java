// Stand-in for the scanning server maker's SDK: a engine configuration as the pre-scan dialog lists it.
package com.cx.sdk.api.dtos;

/**
 * A engine configuration's id and name, as read from the server by the caller.
 */
public class EngineConfigurationDTO {

	private final String id;
	private final String name;

	public EngineConfigurationDTO(String id, String name) {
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
