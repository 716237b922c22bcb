/*
 * A PluginException subtype for validation failures, carrying only a message.
 */
package com.renmetec.cxviewer.v2.exceptions;

public class ValidationException extends PluginException {

	public ValidationException(String message) {
		super(message);
	}

}
