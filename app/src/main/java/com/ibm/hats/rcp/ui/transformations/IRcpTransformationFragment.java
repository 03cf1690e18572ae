package com.ibm.hats.rcp.ui.transformations;

import com.ibm.hats.rcp.transform.IHostScreenRenderable;
import com.ibm.hats.transform.regions.BlockScreenRegion;

/**
 * A HATS RCP transformation fragment is a two-dimensional rectangular reusable 
 * piece of an RCP transformation that fits into a region of the host screen.
 */
public interface IRcpTransformationFragment extends IHostScreenRenderable {

	/**
	 * Interface constants are implicitly public, so implementing fragments inherit this string.
	 */
	final static String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2011.";

	/**
	 * Get the dynamic screen region of the fragment.
	 * 
	 * @return The dynamic screen region of the transformation fragment.
	 */
	BlockScreenRegion getDynamicRegion();

	/**
	 * Set the dynamic screen region of the fragment.
	 * 
	 * @param dynamicRegion
	 *            The dynamic screen region. 
	 */
	void setDynamicRegion(BlockScreenRegion dynamicRegion);

}
