// Stand-in for the scanning server maker's SDK: the client's calls (sign-in, tokens, availability).
package com.cx.sdk.api;

import com.cx.sdk.api.dtos.SessionDTO;
import com.cx.sdk.domain.exceptions.SdkException;

/**
 * The SDK client. Every call throws {@link SdkException} when the server refuses it or cannot be
 * reached.
 */
public interface CxClient {

	/**
	 * Signs in with a user name and password the client obtains itself, and keeps the access token
	 * for {@link #logout()}.
	 */
	SessionDTO login() throws SdkException;

	/**
	 * Closes the session of the access token held from the last sign-in or renewal; nothing
	 * happens when none is held.
	 */
	void logout() throws SdkException;

	/**
	 * @return true when the server answers, false when it answers with an error status
	 * @throws SdkException with a message starting "Failed to validate server connectivity" when
	 *             no connection can be made
	 */
	boolean isCxWebServiceAvailable() throws SdkException;

	/**
	 * @param expirationTime milliseconds since the epoch
	 * @return true once the current time has reached expirationTime
	 */
	boolean isTokenExpired(long expirationTime);

	/**
	 * Gets a new access token for the session of the refresh token.
	 */
	SessionDTO getAccessTokenFromRefreshToken(String refreshToken) throws SdkException;
}
