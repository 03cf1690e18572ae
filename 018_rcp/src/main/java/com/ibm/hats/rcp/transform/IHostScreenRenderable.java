/*
 * Extends the renderable contract with the host screen to draw and the transformation info that
 * DefaultRendering reads for settings and text replacements.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.hats.common.TransformInfo;
import com.ibm.hsr.screen.HsrScreen;

public interface IHostScreenRenderable extends IRenderable {
	
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2008.";

	public HsrScreen getHostScreen();
	public void setHostScreen(HsrScreen newScreen);
	
	public TransformInfo getTransformInfo();
	public void setTransformInfo(TransformInfo newTransformInfo);
}
