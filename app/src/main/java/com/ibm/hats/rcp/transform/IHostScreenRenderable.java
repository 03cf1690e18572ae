package com.ibm.hats.rcp.transform;

import com.ibm.hats.common.TransformInfo;
import com.ibm.hsr.screen.HsrScreen;

/**
 * This interface is implemented by UI elements that render host screen data,
 * including the entire screen as well as components of the screen. UI elements
 * that require an IBM Host Access Transformation Services TransformInfo to
 * be specified should implement IHostScreenRenderable.
 */

public interface IHostScreenRenderable extends IRenderable {

	public static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Provides the host screen data to render.
	 * 
	 * @return the host screen data to render.
	 */
	public HsrScreen getHostScreen();

	/**
	 * Used to set the host screen to render.
	 * 
	 * @param hostScreen
	 *            the host screen data to render
	 */
	public void setHostScreen(HsrScreen hostScreen);

	/**
	 * Returns the HATS Transform information used to render the host screen
	 * data.
	 * 
	 * @return the HATS Transform information used to render the host screen
	 *         data.
	 */
	public TransformInfo getTransformInfo();

	/**
	 * Used to set the information needed to transform the host screen to GUI
	 * presentation.
	 * 
	 * @param transformInfo
	 *            the HATS Transform information
	 */
	public void setTransformInfo(TransformInfo transformInfo);

}
