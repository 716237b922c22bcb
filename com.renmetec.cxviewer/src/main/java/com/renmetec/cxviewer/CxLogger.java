package com.renmetec.cxviewer;

import org.apache.log4j.Logger;

/**
 * The plug-in's log4j logger, named after the plug-in id.
 */
public class CxLogger {

	/**
	 * All plug-in logging goes through this one logger, so log4j settings for that name apply.
	 */
	private static final Logger LOGGER = Logger.getLogger("com.renmetec.cxviewer");

	public static Logger getLogger() {
		return LOGGER;
	}

	/**
	 * Logs the message and the exception at error level.
	 */
	public static void error(String message, Throwable e) {
		LOGGER.error(message, e);
	}
}
