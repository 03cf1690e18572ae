/*
 * Holds model adapters in insertion order with no duplicate check; subclasses find cached adapters
 * by scanning indexes 0 to count minus one.
 */
package com.ibm.hats.rcp.runtime.sdo;

import java.util.ArrayList;
import java.util.List;

public class ModelAdapterFactory implements IModelAdapterFactory {

	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2010."; //$NON-NLS-1$

	private List modelAdapterList = new ArrayList();
	
	public IModelAdapter getModelAdapter(int index) {
		// Out-of-range indexes throw IndexOutOfBoundsException.
		return (IModelAdapter)modelAdapterList.get(index);
	}
	
	public int getModelAdapterCount() {
		return modelAdapterList.size();
	}
	
	public void addModelAdapter(IModelAdapter modelAdapter) {
		modelAdapterList.add(modelAdapter);
	}
}
