package com.renmetec.cxviewer;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class CxViewerPlugin extends AbstractUIPlugin {
	// The plug-in ID
	public static final String PLUGIN_ID = "com.renmetec.cxviewer";

	// The shared instance.
	private static CxViewerPlugin plugin;
	private static CxController cxController; 

	/**
	 * The constructor.
	 */
	public CxViewerPlugin() {
		// The controller is created per construction and held in a static field, so getController
		// keeps returning it after stop has cleared the plugin instance.
		cxController = new CxController();
		plugin = this;
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// onExit logs out while getDefault still answers: the logout reads the session through it.
		cxController.onExit();
		// Cleared before super.stop, so getDefault returns null for the rest of shutdown and
		// afterwards; callers must handle null.
		plugin = null;
		
		super.stop(context);
		CxLogger.getLogger().debug("CxViewerPlugin.stop()");
		
	}

	/**
	 * Returns the shared instance.
	 */
	public static CxViewerPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path.
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
	
	public CxController getController(){
		return cxController;		
	}
}
