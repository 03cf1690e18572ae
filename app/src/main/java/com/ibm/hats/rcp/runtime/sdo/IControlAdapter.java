/*
 * Control side of a binding, holding a string value that can be set and read.
 */
package com.ibm.hats.rcp.runtime.sdo;

public interface IControlAdapter {

	static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2010."; //$NON-NLS-1$
	
	public void setValue(String value);
	
	public String getValue();
}
