/*
 * Extends the Eclipse Status with an extra severity, GENERAL_ERROR (16), which is kept in a
 * private field rather than in the base class. getSeverity reads that field, and toString prints
 * statuses that carry this severity as SCANERROR.
 */
package com.renmetec.cxviewer.utils;

import com.renmetec.cxviewer.Const;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CxPluginStatus extends Status {

	private static final String unknownId = "unknown"; 
	public static final int GENERAL_ERROR = 16;
	
	/**
	 * A shared GENERAL_ERROR status with plugin id "unknown", code OK, an empty message and no
	 * exception.
	 */
	public static final IStatus SCAN_ERROR_STATUS = new CxPluginStatus(GENERAL_ERROR, unknownId, IStatus.OK, "", null);


	private int severity = IStatus.OK;
	
	public CxPluginStatus(int severity, String pluginId, int code, String message, Throwable exception) {
		// INFO only seeds the base; the setters below replace every property with the arguments.
		super(IStatus.INFO, pluginId, message);
		setSeverity(severity);
		setPlugin(pluginId);
		setCode(code);
		setMessage(message);
		setException(exception);
	}
	
	public CxPluginStatus(int severety, String pluginId, String message) {
		this(severety, pluginId, IStatus.OK, message, null);
	}
	
	public CxPluginStatus(int severety, String pluginId, String message, Throwable ex) {
		this(severety, pluginId, IStatus.OK, message, ex);
	}
	
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("Status ");
		// Only GENERAL_ERROR gets the custom form, e.g. "Status SCANERROR: pluginId code=5 message
		// exception".
		if (getSeverity() == GENERAL_ERROR) {
			buf.append("SCANERROR");
			buf.append(": ");			
		} else {
			return super.toString();
		}
		
		buf.append(getPlugin());
		buf.append(" code=");
		buf.append(getCode());
		buf.append(' ');
		buf.append(getMessage());
		buf.append(' ');
		buf.append(getException());
		return buf.toString();
	}

	// GENERAL_ERROR is not a valid Status severity, so it is kept only locally
	@Override
	public void setSeverity(int severity) {
		// For GENERAL_ERROR the base keeps its previous severity.
		if (severity != GENERAL_ERROR) {
			super.setSeverity(severity);
		}
		this.severity = severity;
	}

	@Override
	public int getSeverity() {
		return this.severity;
	}
	
	public static CxPluginStatus getWSError(String message, Throwable e) {
		return new CxPluginStatus(GENERAL_ERROR, "com.renmetec.cxviewer", Const.CX_CODE_WS_ERROR, message, e);
	}
}
