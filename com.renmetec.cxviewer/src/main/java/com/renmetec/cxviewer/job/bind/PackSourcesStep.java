/*
 * Packs an Eclipse project's source folder through the controller and loads the resulting pack
 * file into memory so a later step can upload it. execute first requires a non-empty access token,
 * then asks the controller to pack the project's file-system location, then reads the whole pack
 * file through getFileBytes. getSourcesBytes returns those bytes and stays null until execute has
 * succeeded.
 */
package com.renmetec.cxviewer.job.bind;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.job.JobStep;
import com.renmetec.cxviewer.utils.CxWebServiceException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Step to pack sources
 */
public class PackSourcesStep extends JobStep {

	/** project to be packed*/
	private IProject project;
	/** sources file bytes to be sent to the server*/
	private byte[] sourcesBytes;

	/**
	 * Constructor
	 * @param controller controller
	 * @param project project to be packed
	 * @param progressMonitor monitor
	 */
	public PackSourcesStep(CxController controller, IProject project, IProgressMonitor progressMonitor) {
		super("packing sources", controller, progressMonitor);
		this.project = project;
	}

	/* (non-Javadoc)
	 * @see com.renmetec.cxviewer.job.JobStep#execute()
	 */
	@Override
	protected IStatus execute() {
		// Packing project
		String accessToken  = cxController.getModel().getWSData().getAccessToken();

		// A missing or empty access token means there is no web-service login yet, so the step
		// fails before touching the file system.
		if (accessToken == null || accessToken.isEmpty()) {
			return stepErrorStatus(CxMessages.GetPrjData_WS_INIT_ERR);
		}

		String packFileName = null;
		try {
			// The second argument is passed as null, and the returned string is the path of the
			// pack file that getFileBytes reads back.
			packFileName = cxController.packProject(project.getLocation().toString(), null);
			sourcesBytes=getFileBytes(packFileName);
		} catch (Exception e) {
			// Any failure from packing or reading, including the CxWebServiceException thrown by
			// getFileBytes, becomes one error status and leaves sourcesBytes unset.
			return stepErrorStatus("Error during packing project sources",e);
		}

		return Status.OK_STATUS;
	}

	private byte[] getFileBytes(String packFileName) throws CxWebServiceException {
		File packFile = new File(packFileName);
		FileInputStream fin = null;
		byte[] fileContent = null;
		try {
			fin = new FileInputStream(packFile);
			// The buffer is sized from the file length cast to int, and a single read call fills
			// it.
			fileContent = new byte[(int) packFile.length()];
			fin.read(fileContent);
		} catch (FileNotFoundException e) {
			// Each read failure is wrapped in a CxWebServiceException that carries a step error
			// status, so the catch in execute turns it into the step's result.
			throw new CxWebServiceException(stepErrorStatus(NLS.bind(CxMessages.CxController_Packed_zip_sources_not_found_0,e.getMessage())));
		} catch (SecurityException e) {
			throw new CxWebServiceException(stepErrorStatus(NLS.bind(CxMessages.CxController_Error_reading_packed_sources_0,e.getMessage())));
		} catch (IOException e) {
			throw new CxWebServiceException(stepErrorStatus(NLS.bind(CxMessages.CxController_Error_reading_packed_sources_0,e.getMessage())));
		} finally {
			if (fin != null) {
				try {
					// Close errors are ignored because the bytes have already been read or an
					// exception is already being thrown.
					fin.close();
				} catch (IOException ex) {
				}
			}
		}
		return fileContent;
	}

	/* (non-Javadoc)
	 * @see com.renmetec.cxviewer.job.JobStep#resetAfterRelogin()
	 */
	@Override
	protected boolean resetAfterRelogin() {
		return false;
	}
	
	public byte[] getSourcesBytes(){
		return sourcesBytes;
	}

}
