/*
 * Carries a reconnect-required failure together with an Eclipse IStatus, so callers can report it
 * through the platform's status handling instead of building a status themselves.
 */
package com.renmetec.cxviewer.exception;

import com.renmetec.cxviewer.Const;
import com.renmetec.cxviewer.utils.CxPluginStatus;

import org.eclipse.core.runtime.IStatus;

public class CxReconnectRequiredException extends Exception {

	private static final long serialVersionUID = 2523397711599496462L;

	
	private IStatus errorStatus;

    public CxReconnectRequiredException(Throwable fault) {
    	super(fault);
    	// When only a cause is given, a GENERAL_ERROR status with the web-service error code and a
    	// fixed message is built around it.
    	errorStatus = new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", Const.CX_CODE_WS_ERROR, "Error occurred. Reconnect is required", fault);
    }
    
    public CxReconnectRequiredException(IStatus status) {
    	// The given status is kept as it is, and its attached exception becomes this exception's
    	// cause.
    	super(status.getException());
    	errorStatus = status;
    }
 
    

    public IStatus getErrorStatus() {
    	return errorStatus;
    }

    

}
