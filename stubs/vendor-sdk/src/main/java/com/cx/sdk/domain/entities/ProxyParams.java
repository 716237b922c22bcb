// Stand-in for the scanning server maker's SDK: the proxy the SDK client connects through.
package com.cx.sdk.domain.entities;

/**
 * Proxy settings for the SDK client. The type is a java.net.Proxy.Type name: "SOCKS" is a SOCKS
 * proxy, any other type an HTTP proxy; with "DIRECT", or no type or server, no proxy is used. A
 * user name makes the client send Basic proxy credentials (HTTP proxies only).
 */
public class ProxyParams {

	private String type;
	private String server;
	private int port;
	private String username;
	private String password;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
