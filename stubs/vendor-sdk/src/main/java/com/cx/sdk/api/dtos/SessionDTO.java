// Stand-in for the scanning server maker's SDK: the session a sign-in or token renewal returns.
package com.cx.sdk.api.dtos;

/**
 * Session data from the server's token answer. The access token expiration is in milliseconds
 * since the epoch, computed by the client when the answer arrived.
 */
public class SessionDTO {

	private final String sessionId;
	private final String accessToken;
	private final String refreshToken;
	private final long accessTokenExpiration;
	private final boolean isScanner;
	private final boolean isAllowedToModifyResultDetails;
	private final Boolean allowedToChangeNotExploitable;

	public SessionDTO(String sessionId, String accessToken, String refreshToken, long accessTokenExpiration,
			boolean isScanner, boolean isAllowedToModifyResultDetails, Boolean allowedToChangeNotExploitable) {
		this.sessionId = sessionId;
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
		this.accessTokenExpiration = accessTokenExpiration;
		this.isScanner = isScanner;
		this.isAllowedToModifyResultDetails = isAllowedToModifyResultDetails;
		this.allowedToChangeNotExploitable = allowedToChangeNotExploitable;
	}

	/**
	 * The session id the SOAP service accepts.
	 */
	public String getSessionId() {
		return sessionId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public long getAccessTokenExpiration() {
		return accessTokenExpiration;
	}

	public boolean getIsScanner() {
		return isScanner;
	}

	public boolean isIsAllowedToModifyResultDetails() {
		return isAllowedToModifyResultDetails;
	}

	/**
	 * Never null.
	 */
	public Boolean isAllowedToChangeNotExploitable() {
		return allowedToChangeNotExploitable;
	}
}
