/*
 * Answers every JDK authentication request with the same fixed credential pair, whatever host or
 * scheme asks.
 */
package com.renmetec.cxviewer.authenticator;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class CxPluginNTLMAuth extends Authenticator {

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication("", "".toCharArray());
	}
}
