/*
 * Mutable bean holding one server connection: server name, session id, tokens and their expiry,
 * login time, proxy settings, certificate-trust flag, credentials and authentication-mode flags.
 * Only the server name affects isLoginDataValid; the other fields are stored and returned as set.
 */
package com.renmetec.cxviewer.data;

import com.cx.sdk.domain.entities.ProxyParams;

/**
 * Bean that stores WebService connection and session data
 */
public class WSData {
	private String serverName;
	private String sessionId;
	/**
	 * The boolean fields default to false until their setters are called.
	 */
	private boolean isScanner;
	private String accessToken;
	private String refreshToken;
	/**
	 * Boxed Longs: accessTokenExpiration and loginDate stay null until set, so callers must
	 * null-check before unboxing.
	 */
	private Long accessTokenExpiration;
	private Long loginDate;
	private ProxyParams proxyParams;
	private boolean trustAllCertificates;
	private String userName;
	private String password;
	private boolean ssoAuthType;
	private boolean isSAML;

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setScanner(boolean isScanner) {
		this.isScanner = isScanner;
	}

	public boolean isScanner() {
		return isScanner;
	}

	/**
	 * Gets a snapshot of validity of the WebService data.
	 * @return {@code true} if the {@code WSData} instance has a non-empty server name set
	 */
	public boolean isLoginDataValid() {
		// Checks only the server name: null or "" gives false, any other name gives true even with
		// no session id or token.
		return this.serverName != null && !this.serverName.isEmpty();
	}

	public void setProxyParams(ProxyParams params) {
		// Stored by reference; later changes to the ProxyParams object are seen through
		// getProxyParams.
		this.proxyParams = params;
		
	}

	public ProxyParams getProxyParams() {
		return this.proxyParams;
	}

	public String getAccessToken() {
		return this.accessToken;
	}

	public String getRefreshToken() {
		return this.refreshToken;
	}

	public Long getAccessTokenExpiration() {
		return accessTokenExpiration;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setAccessTokenExpiration(Long accessTokenExpiration) {
		this.accessTokenExpiration = accessTokenExpiration;
	}

	public void trustAllCertificates(boolean trustCertsFlag) {
		this.trustAllCertificates = trustCertsFlag;
	}
	
	/**
	 * Boxed from the primitive field, so this never returns null; false until
	 * trustAllCertificates(true) is called.
	 */
	public Boolean getTrustAllCertificatesFlag() {
		return this.trustAllCertificates;
	}

	public Long getLoginDate() {
		return this.loginDate;
	}

	public void setLoginDate(Long loginDate) {
		this.loginDate = loginDate;
		
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isSSOAuthType() {
		return ssoAuthType;
	}

	public void setSSOAuthType(boolean ssoAuthType) {
		this.ssoAuthType = ssoAuthType;
	}

	public void setIsSAML(boolean isSAML) {
		this.isSAML = isSAML;
	}
}
