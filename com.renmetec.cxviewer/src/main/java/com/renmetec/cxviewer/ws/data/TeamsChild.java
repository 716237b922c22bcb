package com.renmetec.cxviewer.ws.data;

/**
 * Id and name of a server team.
 */
public class TeamsChild {

	private final String id;
	private final String name;

	/**
	 * Immutable holder; id and name are kept as given, null included.
	 */
	public TeamsChild(String id, String name) {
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
