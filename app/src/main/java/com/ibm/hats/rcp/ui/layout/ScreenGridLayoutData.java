package com.ibm.hats.rcp.ui.layout;

import com.ibm.hats.transform.regions.ScreenRegion;

/**
 * <p>The LayoutData object that accompanies each Field/Widget in an HATS RCP program.
 * It is very lightweight, containing just a field containing the screen region info.</p>
 * 
 */
public class ScreenGridLayoutData {
	
	/** Copyright string. **/
	private static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$
	
	/** 
	 * The HATS Region that helps us layout this baby.  This is all we
	 * really are and should ever be.
	 */
	private ScreenRegion region;
	
	/** 
	 * A boolean field indicating whether the ScreenGridLayoutData 
	 * being dealt with has RTL (right-to-left) orientation.
	 */
	private boolean isRTLWidget;
	
	/**
	 * Constructor.  The HATS region is pretty much all we have.
	 * 
	 * @param region The HATS region that defines the layout of this component.
	 */
	public ScreenGridLayoutData(ScreenRegion region) {
		// isRTLWidget stays false with this constructor.
		this.region = region;
	}
	
	/**
	 * Constructor.  The HATS region is pretty much all we have.
	 * 
	 * @param region The HATS region that defines the layout of this component.
	 * @param isRTLWidget Whether this component has RTL (right-to-left)
	 * orientation.
	 */
	public ScreenGridLayoutData(ScreenRegion region, boolean isRTLWidget) {
		this.region = region;
		this.isRTLWidget = isRTLWidget;
	}
	
	/**
	 * Gets the HATS region associated with this layout.
	 * 
	 * @return ScreenRegion
	 */
	public ScreenRegion getRegion() {
		// May be null; layout then skips placing the control but still caches its bounds.
		return region;
	}
	
	/** 
	 * A method to get whether the component is RTL (right-to-left)
	 * oriented or not.
	 * 
	 * @return Whether the component is RTL or not.
	 */
	public boolean isRTLWidget() {
		// Fixed when the object is made; layout mirrors the control only when this is true.
		return isRTLWidget;
	}


}
