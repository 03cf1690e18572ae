package com.ibm.hats.studio.codegen;

import java.io.InputStream;

/**
 * The template a merger fills with input data (see MIO and Merger).
 */
public interface ITemplate {

	/** The template's text; null when it cannot be read. */
	public InputStream getInputStream();
}
