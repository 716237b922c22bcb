/*
 * Reads and writes the Prefixes list as one XML file in the plug-in's data area under the Eclipse
 * configuration location. Loading gives an empty Prefixes when the data area path is empty or the
 * file is absent. Both methods log any exception rather than throw it, so callers see no failure.
 */
package com.renmetec.cxviewer.prefixes;

import com.renmetec.cxviewer.CxLogger;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.Platform;

public class PrefixStore
{
	private final static String PREFIX_LIST_FILE_NAME = "cxviewer_prefix_list.xml";

    private static String getPluginWorkspaceDataArea() throws IOException
    {
        return Platform.getConfigurationLocation().getDataArea("com.renmetec.cxviewer").getPath();
    }

	public static Prefixes LoadPrefixes() {
		Prefixes result = new Prefixes();
		try {
			String dataArea = getPluginWorkspaceDataArea();
			if(!"".equals(dataArea)) {
				File prefixFile = new File(dataArea, PREFIX_LIST_FILE_NAME);
				if(prefixFile.exists()) {
					result.load(prefixFile);
				}
			}
		}
		catch(Exception e) {
            CxLogger.error("Error occured during loading prefix list from store", e);
        }
		return result;
	}

	public static void SavePrefixes(Prefixes prefixesList) {
		try {
			String dataArea = getPluginWorkspaceDataArea();
			if(!"".equals(dataArea)) {
				File dataAreaDir = new File(dataArea);
				if(!dataAreaDir.exists()) {
					// Creates missing directories so that save can open its output file.
					dataAreaDir.mkdirs();
				}

				File prefixFile = new File(dataAreaDir, PREFIX_LIST_FILE_NAME);
				prefixesList.save(prefixFile);
			}
		}
		catch(Exception e) {
            CxLogger.error("Error occured during saving prefix list to store", e);
        }
	}
}
