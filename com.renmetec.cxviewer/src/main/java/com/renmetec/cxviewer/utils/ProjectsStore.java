/*
 * Persists per-project plugin data under the project's working location for the cxviewer plugin
 * id. It stores scan results as pretty-printed XML documents, scan results as Java-serialized
 * objects, and a properties file of binding settings. Each properties accessor reloads
 * project_cx.properties from disk, changes one key and writes the whole file back, so nothing is
 * cached between calls. The serialized files are read back through SecuredObjInputStream, and the
 * has...PreviousScanResult checks look only at those binary files. The scan data methods are
 * synchronized on the class; the properties read-modify-write sequences are not.
 */
package com.renmetec.cxviewer.utils;

import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.security.SecuredObjInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.jdom.Document;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class ProjectsStore {	
	/**
	 * The four file getters split single and bound results between an XML file and a binary file,
	 * all in the same working directory.
	 */
	private static File getScanDataFile(IProject project) {
		return new File(project.getWorkingLocation("com.renmetec.cxviewer").toFile(), "scan.xml");
	}
	
	private static File getBoundScanDataFile(IProject project) {
		return new File(project.getWorkingLocation("com.renmetec.cxviewer").toFile(), "boundscan.xml");
	}
	
	private static File getScanDataBinFile(IProject project) {
		return new File(project.getWorkingLocation("com.renmetec.cxviewer").toFile(), "ScanProjectData.cxdm");
	}
	
	private static File getBoundScanDataBinFile(IProject project) {
		return new File(project.getWorkingLocation("com.renmetec.cxviewer").toFile(), "BoundScanProjectData.cxdm");
	}	
	
	/**
	 * Returns the raw text of the bound flag, or null when the file or key is missing;
	 * isProjectBound parses the same key as a boolean.
	 */
	public static String getProjectIsBound(IProject project) throws IOException {
		Properties prjCxProperties = loadProjectProps(project);
		return prjCxProperties.getProperty("cx.prj.prop.bound");
	}	
	
	/**
	 * True only for a non-empty file; File.length returns 0 for a missing file, so absence also
	 * gives false.
	 */
	public static boolean hasProjectPreviousScanResult(IProject prj) {
		File scanDataFile = getScanDataBinFile(prj);
		
		if ((scanDataFile != null) && (scanDataFile.length() > 0)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Same non-empty test, applied to the bound results binary file.
	 */
	public static boolean hasProjectPreviousBoundScanResult(IProject prj) {
		File scanDataFile = getBoundScanDataBinFile(prj);
		
		if ((scanDataFile != null) && (scanDataFile.length() > 0)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Resets the binding: bound becomes "no", which isProjectBound reads as false, and the bound
	 * id, associated id, public flag and alternative paths are dropped. The run id is kept.
	 */
	public static void clearProjectInfo(IProject project) throws IOException {
		Properties prjCxProperties = loadProjectProps(project);
		prjCxProperties.remove("cx.prj.prop.bound.id");
		prjCxProperties.put("cx.prj.prop.bound", "no");
		prjCxProperties.remove("cx.prj.prop.associated.id");
		prjCxProperties.remove("cx.prj.prop.public");	
		prjCxProperties.remove("cx.prj.prop.alternative.paths");
		ProjectsStore.storeProjectProps(project, prjCxProperties);
	}
	
	
	/**
	 * Writes the document to scan.xml. Returns false after logging on any I/O failure, and true
	 * otherwise.
	 */
	public static synchronized boolean storeProjectScanXML(IProject prj, Document modelDoc) {
		
		File scanDataFile = getScanDataFile(prj);
        XMLOutputter xmlOut = new XMLOutputter(Format.getPrettyFormat());
        
        OutputStream outS = null;
		try {
			//clear file
			new FileWriter(scanDataFile.getAbsolutePath()).close();
			outS = new FileOutputStream(scanDataFile);
			xmlOut.output(modelDoc, outS);		
		} catch (FileNotFoundException e) {
			CxLogger.getLogger().error("setProjectPreviousScanResult FileNotFoundException :" + scanDataFile.getPath(), e);
			return false;
		} catch (IOException e) {
			CxLogger.getLogger().error("setProjectPreviousScanResult IOException :" + scanDataFile.getPath(), e);
			return false;
		} finally {
            // outS stays null when opening failed, so only an opened stream is closed. A close
            // error is swallowed, and a completed write still returns true.
            if(outS != null) {
            	try {
            		outS.close();
            	} catch (IOException ex) {
            		//ignore
            	}
            }				
		}
        
        return true;
	}
	
	/**
	 * Same steps as storeProjectScanXML, aimed at boundscan.xml.
	 */
	public static synchronized boolean storeBoundProjectScanXML(IProject prj, Document modelDoc) {
		File scanDataFile = getBoundScanDataFile(prj);
        XMLOutputter xmlOut = new XMLOutputter(Format.getPrettyFormat());
        
        OutputStream outS = null;
		try {
			//clear file
			new FileWriter(scanDataFile.getAbsolutePath()).close();
			outS = new FileOutputStream(scanDataFile);
			xmlOut.output(modelDoc, outS);		
		} catch (FileNotFoundException e) {
			CxLogger.getLogger().error("setProjectPreviousScanResult FileNotFoundException :" + scanDataFile.getPath(), e);
			return false;
		} catch (IOException e) {
			CxLogger.getLogger().error("setProjectPreviousScanResult IOException :" + scanDataFile.getPath(), e);
			return false;
		} finally {
            if(outS != null) {
            	try {
            		outS.close();
            	} catch (IOException ex) {
            		//ignore
            	}
            }				
		}
        
        return true;
	}		

	/**
	 * Serializes one ScanResult into ScanProjectData.cxdm, and getProjectScanData reads it back. A
	 * non-serializable object in the graph makes writeObject throw NotSerializableException, an
	 * IOException, so the method returns false.
	 */
	public static synchronized boolean setProjectScanData(IProject prj, ScanResult resultModel) {
		File scanDataFile = getScanDataBinFile(prj);
		
		ObjectOutputStream oos = null;
		try {
			//clear file
			new FileWriter(scanDataFile.getAbsolutePath()).close();
			oos = new ObjectOutputStream(new FileOutputStream(scanDataFile));
			oos.writeObject(resultModel);
			oos.flush();
		} catch (FileNotFoundException e) {
			CxLogger.getLogger().error("setProjectPreviousScanResult FileNotFoundException :" + scanDataFile.getPath(), e);
			return false;
		} catch (IOException e) {
			CxLogger.getLogger().error("setProjectPreviousScanResult IOException :" + scanDataFile.getPath(), e);
			return false;
		} finally {
            if(oos != null) {
            	try {
            		oos.close();
            	} catch (IOException ex) {
            		//ignore
            	}
            }				
		}
        
        return true;		
	}
	
	/**
	 * The whole list is written as a single object, matching the single readObject in
	 * getProjectBoundScanData.
	 */
	public static synchronized boolean setProjectBoundScanData(IProject prj, List<ScanResult> resultModel) {
		File scanDataFile = getBoundScanDataBinFile(prj);
		
		ObjectOutputStream oos = null;
		try {
			//clear file
			new FileWriter(scanDataFile.getAbsolutePath()).close();
			oos = new ObjectOutputStream(new FileOutputStream(scanDataFile));
			oos.writeObject(resultModel);
			oos.flush();
		} catch (FileNotFoundException e) {
			CxLogger.getLogger().error("setBoundProjectScanData FileNotFoundException :" + scanDataFile.getPath(), e);
			return false;
		} catch (IOException e) {
			CxLogger.getLogger().error("setBoundProjectScanData IOException :" + scanDataFile.getPath(), e);
			return false;
		} finally {
            if(oos != null) {
            	try {
            		oos.close();
            	} catch (IOException ex) {
            		//ignore
            	}
            }				
		}
        
        return true;		
	}	
	
	/**
	 * Throws FileNotFoundException before reading when nothing was saved. Read and class errors
	 * are logged and rethrown instead of being turned into a null result.
	 */
	public static synchronized ScanResult getProjectScanData(IProject prj) throws IOException, ClassNotFoundException {
		ScanResult prjResultModel = null;
		
		
		
		FileInputStream fileIn = null; 		
		SecuredObjInputStream in = null;
		File dataFile = getScanDataBinFile(prj);
		if (!dataFile.exists()) {
			throw new FileNotFoundException("Unable to locate stored scan results file.\nPath: " + dataFile.getAbsolutePath());
		}

		try {
			fileIn = new FileInputStream(dataFile);
			in = new SecuredObjInputStream(fileIn);
			// A file holding another type makes this cast throw ClassCastException out of the
			// method.
			prjResultModel = (ScanResult) in.readObject();
			
			in.close();
			fileIn.close();			
		} catch (IOException e) {
			CxLogger.getLogger().error("getProjectScanResult IOException :",	e);
			throw e;
		} catch (ClassNotFoundException ex) {
			CxLogger.getLogger().error("getProjectScanResult ClassNotFoundException :",ex);
			throw ex;
		} finally{
			// Reached also when an exception skips the closes above; both streams are closed again
			// and close errors are ignored.
			try{
				if( in != null){
					in.close();
				}
		    }catch(IOException ex){
		    }
			
			try{
				if(fileIn != null){
					fileIn .close();
				}
		    }catch(IOException ex){
		    }
		}
		
		return prjResultModel;
	}	
	
	public static synchronized List<ScanResult> getProjectBoundScanData(IProject prj) throws IOException, ClassNotFoundException {
		List<ScanResult> prjResultModels = null;
		FileInputStream fileIn = null; 		
		SecuredObjInputStream in = null;
		File dataFile = getBoundScanDataBinFile(prj);
		if (!dataFile.exists()) {
			throw new FileNotFoundException("Unable to locate stored bound scan results file.\nPath: " + dataFile.getAbsolutePath());
		}

		try {
			fileIn = new FileInputStream(dataFile);
			in = new SecuredObjInputStream(fileIn);
			// The cast checks only the erased List type, so a wrong element type surfaces later,
			// when an element is used as a ScanResult.
			prjResultModels = (List<ScanResult>) in.readObject();
			
			in.close();
			fileIn.close();			
		} catch (IOException e) {
			CxLogger.getLogger().error("getProjectBoundScanData IOException :",	e);
			throw e;
		} catch (ClassNotFoundException ex) {
			CxLogger.getLogger().error("getProjectBoundScanData ClassNotFoundException :",ex);
			throw ex;
		} finally{
			try{
				if( in != null){
					in.close();
				}
		    }catch(IOException ex){
		    }
			
			try{
				if(fileIn != null){
					fileIn .close();
				}
		    }catch(IOException ex){
		    }
		}		
		
		return prjResultModels;
	}

	/**
	 * parseBoolean gives true only for "true" in any letter case, so a missing key, "no" or any
	 * other text reads as unbound.
	 */
	public static boolean isProjectBound(IProject project) throws IOException {
		Properties prjCxProperties = loadProjectProps(project);
		return Boolean.parseBoolean(prjCxProperties.getProperty("cx.prj.prop.bound")); 
	}

	/**
	 * A null isBound throws NullPointerException from toString before anything is written.
	 */
	public static void setProjectBound(IProject project, Boolean isBound) throws IOException {
		Properties prjCxProperties = loadProjectProps(project);
		prjCxProperties.put("cx.prj.prop.bound", isBound.toString());
		ProjectsStore.storeProjectProps(project, prjCxProperties);
	}
	
	public static void setProjectBoundId(IProject project, long id) throws IOException {
		Properties prjCxProperties = loadProjectProps(project);
		// Stored as decimal text, e.g. 42 becomes "42", which getter code parses back with
		// Long.parseLong.
		prjCxProperties.put("cx.prj.prop.bound.id", id + ""); 
		ProjectsStore.storeProjectProps(project, prjCxProperties);		
	}
	
	public static void setProjectAssociatedId(IProject project, long id) throws IOException {
		Properties prjCxProperties = loadProjectProps(project);
		prjCxProperties.put("cx.prj.prop.associated.id", id + ""); 
		ProjectsStore.storeProjectProps(project, prjCxProperties);			
	}

	public static void removeProjectBoundId(IProject project) throws IOException {
		Properties prjCxProperties = loadProjectProps(project);
		prjCxProperties.remove("cx.prj.prop.bound.id");
		ProjectsStore.storeProjectProps(project, prjCxProperties);		
	}
	
	/**
	 * Returns -1 when the key is absent; a value that is not a valid long makes parseLong throw
	 * NumberFormatException.
	 */
	public static long getProjectAssociatedId(IProject project) throws IOException {
		Properties prjCxProperties = loadProjectProps(project);
		
		if (prjCxProperties.getProperty("cx.prj.prop.associated.id") == null) {
			return -1;
		}
		
		return Long.parseLong(prjCxProperties.getProperty("cx.prj.prop.associated.id"));
	}	
	
	/**
	 * Returns null when no run id has been stored.
	 */
	public static String getProjectRunId(IProject project) throws IOException {
		Properties prjCxProperties = loadProjectProps(project);
		return prjCxProperties.getProperty("cx.prj.prop.run.id"); 
	}

	
	public static void setProjectRunId(IProject project, String id) throws IOException {
		Properties prjCxProperties = loadProjectProps(project);
		// Properties is a Hashtable, so a null id throws NullPointerException.
		prjCxProperties.put("cx.prj.prop.run.id", id); 
		ProjectsStore.storeProjectProps(project, prjCxProperties);
	}
	
	/**
	 * A missing file yields an empty Properties, so every getter then sees absent keys; a read
	 * error is logged and rethrown.
	 */
	public static Properties loadProjectProps (IProject project) throws IOException {
		Properties prjCxProperties = new Properties();
		
		File projectFile = new File(project.getWorkingLocation("com.renmetec.cxviewer").toFile(), "project_cx.properties");
		if (projectFile.exists()) {
			FileInputStream in = null;
			try {
				in = new FileInputStream(projectFile);
				prjCxProperties.load(in);
			} catch (IOException e) {
				CxLogger.getLogger().error("Unable to load project '" + project.getName() + "' properties.", e);
				throw e;
			} finally {
				if (in != null) {
					in.close();
				}
			}
		}		
		
		return prjCxProperties;
	}
	
	/**
	 * Overwrites project_cx.properties with the full set passed in. A write error is only logged,
	 * and the method then returns normally.
	 */
	public static void storeProjectProps (IProject project, Properties props) throws IOException {
	      File projectPropsFile = new File(project.getWorkingLocation("com.renmetec.cxviewer").toFile(), "project_cx.properties");
	        FileOutputStream fOut = null;
	        
	        try {
	            fOut = new FileOutputStream(projectPropsFile);
	            // An empty comment still makes store write a "#" line and a timestamp line before
	            // the entries.
	            props.store(fOut, "");	 		
	        } catch (IOException e) {
				CxLogger.getLogger().error("Unable to store project '" + project.getName() + "' properties.", e);
	        	
	        } finally {
	            if(fOut != null) {
	            	try {
	            		fOut.close();
	            	} catch (IOException ex) {
	            		//ignore
	            	}
	            }				
			}
	}
	
	/**
	 * Stored as "true" or "false" and read back by isProjectBoundPublic.
	 */
	public static void setProjectBoundPublic (IProject project,boolean publicPrj) throws IOException
	{
		Properties prjCxProperties =loadProjectProps(project);
		prjCxProperties.put("cx.prj.prop.public", Boolean.toString(publicPrj));
		storeProjectProps(project,prjCxProperties);
	}
	
	public static boolean isProjectBoundPublic (IProject project) throws IOException
	{
		Properties prjCxProperties =loadProjectProps(project);
		// A missing key gives Boolean.valueOf(null), which is false once unboxed.
		return Boolean.valueOf(prjCxProperties.getProperty("cx.prj.prop.public"));	
	}
}
