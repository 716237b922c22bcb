// Stand-in for the scanning server maker's SDK: the unchecked error of every SDK call.
package com.cx.sdk.domain.exceptions;

/**
 * Thrown by the SDK calls when the server refuses them or cannot be reached. Unchecked, and not
 * an IOException.
 */
public class SdkException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SdkException(String message) {
		super(message);
	}

	public SdkException(String message, Throwable cause) {
		super(message, cause);
	}
}
