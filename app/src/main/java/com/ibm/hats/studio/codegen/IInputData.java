package com.ibm.hats.studio.codegen;

import org.w3c.dom.Document;

/**
 * The data a merger combines with a template to produce an output (see MIO and Merger); it can
 * give itself as an XML document.
 */
public interface IInputData {

	/** The data as an XML document; null when it cannot be built. */
	public Document getXML();
}
