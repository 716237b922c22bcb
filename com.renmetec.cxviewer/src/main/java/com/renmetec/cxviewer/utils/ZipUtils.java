package com.renmetec.cxviewer.utils;

import com.renmetec.cxviewer.CxMessages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Utility class for zipping a project's source code.
 *
 */
public class ZipUtils {
	
    /**
     * Holds the failure from the last zip run so it can be rethrown on the calling thread after
     * syncExec returns. It is static, so two zips running at once share and overwrite it.
     */
    private static Exception zipFailure;

    /**
     * Zips the given project directory, creating the destination zip file.
     * @param srcFolder Source project directory.
     * @param destZipFile Destination zip file.
     * @param ignoredFolders Comma separated names of folders to skip.
     * @param ignoredExtensions Comma separated extensions to skip.
     * @throws Exception Error creating the zip file.
     */
    public static void zipFolder(String srcFolder, String destZipFile, String ignoredFolders, String ignoredExtensions) 
    		throws Exception {
        
    	FolderCompressor folderCompressor = new FolderCompressor(srcFolder, destZipFile, ignoredFolders, ignoredExtensions);
    	
    	FolderCompressProgress folderCompressProgress = new FolderCompressProgress(folderCompressor);
    	// Cleared first so a failure left over from an earlier call is not rethrown here.
    	zipFailure = null;
    	Display.getDefault().syncExec(new Runnable() {
    		@Override
    		public void run() {
    			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    			try {
    				// fork is true, so compression runs off the UI thread while the dialog stays
    				// responsive. cancelable is false, so the user cannot stop it.
    				new ProgressMonitorDialog(window.getShell()).run(true, false, folderCompressProgress);
    			} catch (Exception e) {
    				// Compression failures arrive as InterruptedException from
    				// FolderCompressProgress and are rethrown to the caller like any other.
    				zipFailure = e;
    			}
    		}
    	});
    	// syncExec blocks until the dialog finishes, so zipFailure is final by the time this check
    	// runs.
    	if (zipFailure != null) {
    		throw zipFailure;
    	}
    }
    /**
     * Zips only the given files source code.
     * @param prjFolder Source project directory.
     * @param destZipFile Destination zip file.
     * @param ignoredFolders Comma separated names of folders to skip.
     * @param ignoredExtensions Comma separated extensions to skip.
     * @param fileset Set of files to include in archive.
     * @throws Exception Error creating the zip file.
     */
	public static void zipFiles(String prjFolder, String destZipFile, String ignoredFolders, 
			String ignoredExtensions, Set<File> fileset) throws Exception
	{
		FolderCompressor folderCompressor = new FolderCompressor(prjFolder, destZipFile, ignoredFolders, ignoredExtensions, fileset);
		
		FolderCompressProgress folderCompressProgress = new FolderCompressProgress(folderCompressor);
		zipFailure = null;
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				try {
					IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
					new ProgressMonitorDialog(window.getShell()).run(true, false, folderCompressProgress);
				} catch (Exception e) {
					zipFailure = e;
				}
			}});
		if (zipFailure != null) {
			throw zipFailure;
		}
	}
    
	/**
	 * Runnable used to compress a folder and update the UI.
	 */
	private static class FolderCompressProgress implements IRunnableWithProgress {
		FolderCompressor folderCompressor;
		
		public FolderCompressProgress(FolderCompressor folderCompressor) {
			this.folderCompressor = folderCompressor;
		}

		@Override
		public void run(final IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
			monitor.beginTask(
				CxMessages.ZipUtils_TaskCreatingZip, 
				IProgressMonitor.UNKNOWN);
			try {
				folderCompressor.startPack(monitor);
			} catch (Exception e) {
				monitor.done();
				// Any packing error is rewrapped as InterruptedException, which zipFolder and
				// zipFiles rethrow to their callers.
				throw new InterruptedException("Can't create zip! " + e);
			}
			monitor.done();
		}
	}
	/**
	 * Compresses either an entire folder or only a given set of files.
	 *
	 */
	private static class FolderCompressor {
	    
	    private String srcFolder, destZipFile;
	    private ZipOutputStream zOut;
        private String[] ignoredFolders, ignoredExtensions;
	    private IProgressMonitor monitor;
	    Set<File> fileset;
	    private boolean partPack = false;	// false - go with directory (full) pack, true - pack only files from fileset

        /**
         * Split ignored folders and initialize {@link #ignoredFolders}
         * @param cxIgnoredFolders A comma separated list of folder names
         */
        public void setIgnoredFolders(String cxIgnoredFolders) {
            // A null argument throws here. An empty string yields one empty entry, which
            // isIgnoredExtension skips and which matches no folder name. For example, " Bin, .git"
            // becomes ["bin", ".git"].
            ignoredFolders =  cxIgnoredFolders.split(",");
            // lower case
            for (int i = 0; i < ignoredFolders.length; i++) {
                ignoredFolders[i] = ignoredFolders[i].trim().toLowerCase();
            }
        }

        /**
         * Split ignored extensions and initialize {@link #ignoredExtensions}
         * @param cxIgnoredExtensions A comma separated list of extension names
         */
        public void setIgnoredExtensions(String cxIgnoredExtensions) {
            ignoredExtensions = cxIgnoredExtensions.split(",");
            // lower case
            for (int i = 0; i < ignoredExtensions.length; i++) {
                ignoredExtensions[i] = ignoredExtensions[i].trim().toLowerCase();
            }
        }

        public FolderCompressor(String srcFolder, String destZipFile, 
                String cxIgnoredFolders, String cxIgnoredExtensions) {
            this.srcFolder = srcFolder;
            this.destZipFile = destZipFile;
            setIgnoredFolders(cxIgnoredFolders);
            setIgnoredExtensions(cxIgnoredExtensions);
            partPack = false;
        }
        
        public FolderCompressor(String srcFolder, String destZipFile, 
        		String cxIgnoredFolders, String cxIgnoredExtensions, Set<File> fileset) {
        	this.srcFolder = srcFolder;
        	this.destZipFile = destZipFile;
        	setIgnoredFolders(cxIgnoredFolders);
        	setIgnoredExtensions(cxIgnoredExtensions);
        	this.fileset = fileset;
            partPack = true;
        }

        public void startPack(IProgressMonitor monitor) throws Exception {
            if (monitor == null) {
                this.monitor = Utils.DUMMY_PROGRESS_MONITOR;
            } else {
                this.monitor = monitor;
            }
            // The setters always assign an array, so these defaults only matter if a field is
            // cleared elsewhere.
            if (ignoredFolders == null) {
                ignoredFolders = new String[0];
            }
            if (ignoredExtensions == null) {
                ignoredExtensions = new String[0];
            }

            File zipFile = new File(destZipFile);
            // The output file is created or truncated before any entry is written. An exception
            // while packing leaves a partial file; the streams are closed either way.
            FileOutputStream fileWriter = new FileOutputStream(zipFile);
            zOut = new ZipOutputStream(fileWriter);
            try {
                if (!partPack)
                {
                	packFolder(new File(srcFolder), "");
                }
                else
                {
                	packFiles(new File(srcFolder));
                }
                zOut.flush();
            } finally {
                // close() writes the zip central directory. Without it the archive cannot be read.
                zOut.close();
            }
        }
        
        /**
         * Only one level of link is resolved. A relative link target is returned as is, so it is
         * resolved against the working directory rather than the link's folder.
         */
        private File followBySymbolicLink(File file) throws IOException {
            if (Files.isSymbolicLink(file.toPath())) {
                Path path = Files.readSymbolicLink(file.toPath());
                return path.toFile();
            } else {
                return file;
            }
        }

        private void packFolder(File folder, String entryPath) throws Exception {
            folder = followBySymbolicLink(folder);
            // list() returns null when the path is not a readable directory, which makes this loop
            // throw a NullPointerException.
            for (String fileName : folder.list()) {
                File file = new File(folder.getPath() + "/" + fileName);
                file = followBySymbolicLink(file);
                String entryName;
                // Top-level entries get no leading slash. For example, "src" then "A.java" gives
                // "src/A.java".
                if (entryPath.isEmpty()) {
                    entryName = fileName;
                } else {
                    entryName = entryPath + "/" + fileName;
                }
                if (file.isDirectory()) {
                    // Folder names are compared by their own name only, case-insensitively. "Bin"
                    // is skipped when "bin" is in the ignore list, at any depth.
                    if (!isIgnoredFolder(fileName)) {
                        packFolder(file, entryName);
                    }
                } else {
                    // This is a plain suffix match on the lowercased name. The entry "java" also
                    // matches "Xjava", and ".class" matches "A.CLASS".
                    if (isIgnoredExtension(fileName)) {
                        // Skip
                    } else {
                        monitor.subTask(NLS.bind(
                            CxMessages.ZipUtils_SubTaskCreatingZipAddingFile, 
                            entryName));
                        monitor.worked(1);

                        byte[] buf = new byte[1024];
                        FileInputStream in = new FileInputStream(file);

                        // Each entry is left open until the next putNextEntry or close, which
                        // closes it implicitly.
                        zOut.putNextEntry(new ZipEntry(entryName));
                        int len;
                        // The monitor advances once per 1024-byte block plus once per file, so a
                        // 3000-byte file counts as 4 units.
                        while ((len = in.read(buf)) > 0) {
                            monitor.worked(1);
                            zOut.write(buf, 0, len);
                        }
                        in.close();
                    }
                }				
            }
        }
        
        private void packFiles(File folder) throws Exception
        {
            folder = followBySymbolicLink(folder);
        	for (File fileToPack : fileset) {
        		// The prefix ends with a separator, so "/ws/proj2/a.c" does not pass for the folder
        		// "/ws/proj". The +1 below skips that separator.
        		if (fileToPack.getAbsolutePath().startsWith(folder.getAbsolutePath() + File.separator)) {	// filter out non-project files
        			if (isIgnoredExtension(fileToPack.getName())) continue;
        			if (isResidesInIgnoredFolder(fileToPack, folder)) continue;
        			// For folder "/ws/p" and file "/ws/p/src/A.java", this gives "src/A.java". The
        			// separator is the platform's; the entry name uses "/" on every platform.
        			String relativePath = fileToPack.getAbsolutePath().substring(folder.getAbsolutePath().length() + 1);
        			File relFile = new File(folder, relativePath);
        			
        			
        			monitor.subTask(NLS.bind(
                            CxMessages.ZipUtils_SubTaskCreatingZipAddingFile, 
                            relativePath));
                        monitor.worked(1);

                        byte[] buf = new byte[1024];
                        FileInputStream in = new FileInputStream(relFile);

                        zOut.putNextEntry(new ZipEntry(relativePath.replace(File.separatorChar, '/')));
                        int len;
                        while ((len = in.read(buf)) > 0) {
                            monitor.worked(1);
                            zOut.write(buf, 0, len);
                        }
                        in.close();
        		}
        	}

        }

        private boolean isIgnoredFolder(String folderName) {
            folderName = folderName.toLowerCase();
            for (String ignoredFolderName : ignoredFolders) {
                if (folderName.equals(ignoredFolderName)) {
                    return true;
                }
            }
            return false;
        }

        private boolean isIgnoredExtension(String fileName) {
            fileName = fileName.toLowerCase();
            for (String ignoredExtension : ignoredExtensions) {
                if (!ignoredExtension.isEmpty() && fileName.endsWith(ignoredExtension)) {
                    return true;
                }
            }
            return false;
        }
        
        /**
         * This walks the parents up to the project root and returns true if any folder name along
         * the way is in the ignore list.
         */
        private boolean isResidesInIgnoredFolder(File file, File projectFolder)
        {
        	File parent = file.getParentFile();
        	// File.equals compares path strings, so a root given in a different form is never
        	// equal here. In that case the walk stops through the prefix test below instead.
        	if (projectFolder.equals(parent)) 
        	{	// we got to the project root
        		return false;
        	}
        	if (parent.getAbsolutePath().startsWith(projectFolder.getAbsolutePath()))
        	{
        		if (isIgnoredFolder(parent.getName()))
        		{
        			return true;
        		}
        		return isResidesInIgnoredFolder(parent, projectFolder);
        	}
        	return false;	// we left the project folder
        }
	}

}
