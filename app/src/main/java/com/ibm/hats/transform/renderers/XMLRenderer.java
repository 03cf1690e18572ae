package com.ibm.hats.transform.renderers;

/**
 * XMLRenderer
 * 
 * If the expected output of the renderer is a XML text, 
 * then implement XMLRenderer.  
 *
 */
public interface XMLRenderer {

	// copyright tag
	@SuppressWarnings("unused")
	static final String COPYRIGHT =
		"\u00A9 Copyright IBM Corp. 2007, 2011.";

	/**
	 * drawXML
	 * 
	 * This method returns the XML code to be used on the generated page. 
	 * The returned code can be pure XML text.
	 *
	 */

	StringBuffer drawXML();
}
