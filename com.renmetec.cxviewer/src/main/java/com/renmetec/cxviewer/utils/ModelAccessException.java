/*
 * Checked exception whose one-argument constructor prefixes the message with a fixed
 * reconstruction-error text; the two-argument form keeps it unchanged.
 */
package com.renmetec.cxviewer.utils;

public class ModelAccessException  extends Exception {

	private static final long serialVersionUID = 958696922090653570L;
	
	public ModelAccessException(String errorMsg) {
		super("Object reconstruct error. " + errorMsg);
	}
	
	public ModelAccessException(String errorMsg, Throwable t) {
		super(errorMsg,t);
	}
}
