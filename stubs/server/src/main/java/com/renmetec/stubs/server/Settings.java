// Stand-in for the scanning server: its settings (host, port, users, token lifetime).
package com.renmetec.stubs.server;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Settings of the stand-in server. They are read from the properties file named by the system
 * property <code>server.config</code> (if set), then overridden by system properties of the same
 * names:
 * <ul>
 * <li><code>server.host</code>: host to listen on, default localhost</li>
 * <li><code>server.port</code>: port, default 8099 (0 picks a free port)</li>
 * <li><code>server.users</code>: comma-separated <code>user:password</code> pairs, default
 * admin:admin</li>
 * <li><code>server.tokenLifetime</code>: access token lifetime in seconds, default 3600</li>
 * </ul>
 */
public class Settings {

	public static final String CONFIG = "server.config";
	public static final String HOST = "server.host";
	public static final String PORT = "server.port";
	public static final String USERS = "server.users";
	public static final String TOKEN_LIFETIME = "server.tokenLifetime";

	private final Properties props = new Properties();

	/**
	 * Reads the file named by server.config, then the system properties.
	 */
	public static Settings load() throws IOException {
		Settings settings = new Settings();
		String file = System.getProperty(CONFIG);
		if (file != null) {
			try (InputStream in = new FileInputStream(file)) {
				settings.props.load(in);
			}
		}
		for (String key : new String[] { HOST, PORT, USERS, TOKEN_LIFETIME }) {
			if (System.getProperty(key) != null) {
				settings.props.setProperty(key, System.getProperty(key));
			}
		}
		return settings;
	}

	/**
	 * Sets one value, overriding what was loaded.
	 */
	public Settings set(String key, String value) {
		props.setProperty(key, value);
		return this;
	}

	public String getHost() {
		return props.getProperty(HOST, "localhost");
	}

	public int getPort() {
		return Integer.parseInt(props.getProperty(PORT, "8099"));
	}

	public long getTokenLifetimeSeconds() {
		return Long.parseLong(props.getProperty(TOKEN_LIFETIME, "3600"));
	}

	/**
	 * User names mapped to their passwords, in the order given.
	 */
	public Map<String, String> getUsers() {
		Map<String, String> users = new LinkedHashMap<String, String>();
		for (String pair : props.getProperty(USERS, "admin:admin").split(",")) {
			int colon = pair.indexOf(':');
			if (colon > 0) {
				users.put(pair.substring(0, colon).trim(), pair.substring(colon + 1));
			}
		}
		return users;
	}
}
