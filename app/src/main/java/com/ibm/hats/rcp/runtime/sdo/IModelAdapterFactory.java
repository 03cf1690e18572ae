/*
 * Indexed store of model adapters that can be added, counted and fetched by position.
 */
package com.ibm.hats.rcp.runtime.sdo;

public interface IModelAdapterFactory {

	static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2010."; //$NON-NLS-1$
	
	public IModelAdapter getModelAdapter(int index);
	
	public int getModelAdapterCount();
	
	public void addModelAdapter(IModelAdapter modelAdapter);
	
}
