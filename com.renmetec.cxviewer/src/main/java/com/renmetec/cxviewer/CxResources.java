package com.renmetec.cxviewer;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Images are created lazily on first request and cached in static fields; they are never disposed
 * here, so each one lives as long as the class.
 */
public class CxResources {

	/** The image arrow. */
	private static Image imageArrow;
	
	/** The image critical. */
	private static Image imageCritical;
	
	/** The image warning. */
	private static Image imageWarning;
	
	/** The image serious. */
	private static Image imageSerious;
	
	/** The image information. */
	private static Image imageInformation;
	
	/** The image path enabled. */
	private static Image imagePathEnabled;
	
	/** The image path disabled. */
	private static Image imagePathDisabled;
	
	/** The image edit. */
	private static Image imageEdit;
	
	/** The image filter. */
	private static Image imageFilter;
	
	/** The image drop down. */
	private static Image imageDropDown;
	
	private static Image imageRenmetec;
	
	/**
	 * Gets the image descriptor.
	 *
	 * @param imageFilePath the image file path
	 * @return the image descriptor
	 */
	private static ImageDescriptor getImageDescriptor(String imageFilePath) {
		// Paths are relative to the plug-in bundle root; a missing file yields the standard
		// missing-image placeholder instead of null, so createImage below never gets null.
		ImageDescriptor imageDescriptor = AbstractUIPlugin.imageDescriptorFromPlugin("com.renmetec.cxviewer", imageFilePath);
	      if (imageDescriptor == null) {
	        imageDescriptor = ImageDescriptor.getMissingImageDescriptor();
	      }
	      return imageDescriptor;
	}

	/**
	 * Gets the image arrow.
	 *
	 * @return the image arrow
	 */
	public static Image getImageArrow()
	{
		// The check is not synchronized, so two threads calling at once could each create an image
		// and one of them would be dropped undisposed.
		if (imageArrow == null) 
		{
			imageArrow = getImageDescriptor("icons/views/Arrow.png").createImage();
		}
		return imageArrow;
	}

	/**
	 * Gets the image critical.
	 *
	 * @return the image critical
	 */
	public static Image getImageCritical()
	{
		if (imageCritical == null) 
		{
			imageCritical = getImageDescriptor("icons/views/Critical.png").createImage();
		}
		return imageCritical;
	}
	/**
	 * Gets the Renmetec application icon.
	 *
	 * @return the image renmetec
	 */
	public static Image getImageRenmetec()
	{
		if (imageRenmetec == null) 
		{
			imageRenmetec = getImageDescriptor("icons/appicon13x13.png").createImage();
		}
		return imageRenmetec;
	}

	/**
	 * Gets the image warning.
	 *
	 * @return the image warning
	 */
	public static Image getImageWarning()
	{
		if (imageWarning == null) 
		{
			imageWarning = getImageDescriptor("icons/views/Warning.png").createImage();
		}
		return imageWarning;
	}

	/**
	 * Gets the image serious.
	 *
	 * @return the image serious
	 */
	public static Image getImageSerious()
	{
		if ( imageSerious == null )
		{
			imageSerious = getImageDescriptor("icons/views/Serious.png").createImage();
		}
		return imageSerious;
	}

	/**
	 * Gets the image information.
	 *
	 * @return the image information
	 */
	public static Image getImageInformation()
	{
		if ( imageInformation == null )
		{
			imageInformation = getImageDescriptor("icons/views/Information.png").createImage();
		}
		return imageInformation;
	}

	/**
	 * Gets the image path enabled image.
	 *
	 * @return the image path enabled
	 */
	public static Image getImagePathEnabled(){
		if ( imagePathEnabled == null )
		{
			imagePathEnabled = getImageDescriptor("icons/views/Enabled.png").createImage();
		}
		return imagePathEnabled;
	}

	/**
	 * Gets the image path disables image.
	 *
	 * @return the image path disabled
	 */
	public static Image getImagePathDisabled(){
		if ( imagePathDisabled == null )
		{
			imagePathDisabled = getImageDescriptor("icons/views/Disabled.png").createImage();
		}
		return imagePathDisabled;
	}

	/**
	 * Gets the image edit image.
	 *
	 * @return the image edit
	 */
	public static Image getImageEdit(){
		if ( imageEdit == null )
		{
			imageEdit = getImageDescriptor("icons/views/edit.png").createImage();
		}
		return imageEdit;
	}

	/**
	 * Gets the image filter image.
	 *
	 * @return the image filter
	 */
	public static Image getImageFilter(){
		if ( imageFilter == null )
		{
			imageFilter = getImageDescriptor("icons/views/filter.png").createImage();
		}
		return imageFilter;
	}

	/**
	 * Gets the image drop down image.
	 *
	 * @return the image drop down
	 */
	public static Image getImageDropDown(){
		if ( imageDropDown == null )
		{
			imageDropDown = getImageDescriptor("icons/views/dropdown.png").createImage();
		}
		return imageDropDown;
	}
}
