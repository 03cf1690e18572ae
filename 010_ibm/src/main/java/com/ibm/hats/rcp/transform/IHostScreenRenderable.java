/*
 * Adds access to the host screen and the transform info to the renderable contract.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.hats.common.TransformInfo;
import com.ibm.hsr.screen.HsrScreen;

public interface IHostScreenRenderable extends IRenderable {
	public final static String COPYRIGHT = "© Copyright IBM Corp. 2007."; //$NON-NLS-1$

	HsrScreen getHostScreen();
	void setHostScreen(HsrScreen hostScreen);
	
	TransformInfo getTransformInfo();
	void setTransformInfo(TransformInfo transformInfo);
}
