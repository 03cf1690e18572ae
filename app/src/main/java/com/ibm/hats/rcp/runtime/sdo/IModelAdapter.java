/*
 * Model side of a binding: an EMF Adapter that also sets and reads its value as a string.
 */
package com.ibm.hats.rcp.runtime.sdo;

import org.eclipse.emf.common.notify.Adapter;

public interface IModelAdapter extends Adapter {

	static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2010."; //$NON-NLS-1$
	
	public void setValue(String value);
	
	public String getValue();

}
