/*
 * Holds shared constants: result codes, a fault text, the default service API version, and the
 * header name and prefix for bearer-token authorization.
 */
package com.renmetec.cxviewer;

public class Const {
		public static final int CX_CODE_NO_ERROR           = 0;
		public static final int CX_CODE_CONNECTION_ERROR   = 1;
		public static final int CX_CODE_WS_ERROR           = 2;
		public static final int CX_CODE_OTHER_ERROR        = 3;
		
		public static final String FAULT_MESSAGE_NO_LICENSE_SCAN_SRC = "There is no License for a source code language you are trying to scan.";

		/** Default web service API version. */
		public static final String WS_API_DEFAULT_VER = "6.2.0";
		
		public static final String AUTHORIZATION_HEADER = "Authorization";
		
		/**
		 * The trailing space lets a token be appended directly after the prefix.
		 */
		public static final String BEARER = "Bearer ";
}
