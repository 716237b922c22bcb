/*
 * Wraps a failed web service call in a checked exception that carries an Eclipse IStatus. The
 * constructors either derive that status from the cause through processGeneralFailure, which picks
 * an error code and a default message by cause type, or take a given status. toString shows the
 * class name followed directly by the status message.
 */
package com.renmetec.cxviewer.utils;

import com.renmetec.cxviewer.Const;
import com.renmetec.cxviewer.CxMessages;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.xml.ws.WebServiceException;

import org.eclipse.core.runtime.IStatus;

public class CxWebServiceException extends Exception {
	private static final long serialVersionUID = -3108727007990117592L;

	private IStatus errorStatus;
	
	public CxWebServiceException(Throwable e) {
		super(e);
		this.errorStatus = processFailure(e);
	}
	
	public CxWebServiceException(Throwable e, String userMessage) {
		super(e);
		// A non-null userMessage replaces the stock text, but the code is still chosen from the
		// cause type.
		this.errorStatus = processGeneralFailure(e, userMessage);
	}
	
	public CxWebServiceException(IStatus status) {
		// The delegated constructor sets the exception's cause and builds a status from it. That
		// status is then replaced by the given one, so the status must not be null.
		this(status.getException());
		this.errorStatus = status;	
	}

	public IStatus getErrorStatus() {
		return errorStatus;
	}
	
	/**
	 * A null message falls back to a stock text picked by the cause type. CX_CODE_WS_ERROR marks
	 * host and request errors, CX_CODE_CONNECTION_ERROR an unreachable network, CX_CODE_OTHER_ERROR
	 * a failure that is not a WebServiceException.
	 */
	public IStatus processGeneralFailure(Throwable e, String message) {
		if (e instanceof WebServiceException) {
			// Only the direct cause is tested, so a network error wrapped deeper falls through to
			// the generic request error.
			Throwable cause = e.getCause();
			if (cause instanceof UnknownHostException) {
				return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", Const.CX_CODE_WS_ERROR, 
							message == null ? CxMessages.LoginDialog_ErrorServerNameNotValid_message : message, e);
			}
			
			if (cause instanceof NoRouteToHostException) {
				return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", Const.CX_CODE_WS_ERROR, 
							message == null ? CxMessages.LoginDialog_ErrorServerNameNotValid_message : message, e);
			}
			
			// ConnectException is itself a SocketException, so it has to be tested before the
			// SocketException branch to get its own message.
			if (cause instanceof ConnectException) {
				return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", Const.CX_CODE_WS_ERROR, 
							message == null ? CxMessages.CxWebServiceException_Cannot_connect_to_host : message, e);
			}
			
			if (cause instanceof SocketException) {
				// Only this exact message text yields CX_CODE_CONNECTION_ERROR. Any other
				// SocketException falls through to the generic request error below.
				if (cause.getMessage() != null && cause.getMessage().equals("Network is unreachable: connect")) {
					return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", Const.CX_CODE_CONNECTION_ERROR, 
								message ==  null ? "Connection error occured" : message, e);
				}
			}
			
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", Const.CX_CODE_WS_ERROR, 
					message == null ? CxMessages.CxWebServiceException_WS_error_during_request : message, e);			
		} else if (e instanceof CxWebServiceException) {
			// A nested CxWebServiceException passes its own status through, and the message
			// argument is ignored.
			return ((CxWebServiceException) e).getErrorStatus();		
		} else {
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", Const.CX_CODE_OTHER_ERROR, 
					message == null ? CxMessages.CxWebServiceException_Unexpected_error_communicate_ws : message, e);			
		}
	}

	public IStatus processFailure(Throwable e) {
		return processGeneralFailure(e, null);
	}	
	
	@Override
	public String toString() {
		if (this.errorStatus != null) {
			// No separator is added, so the result reads as the class name immediately followed by
			// the message.
			return new StringBuilder(getClass().getName()).append(this.errorStatus.getMessage()).toString();
		}
		return new StringBuilder(getClass().getName()).toString();
	}	
}
