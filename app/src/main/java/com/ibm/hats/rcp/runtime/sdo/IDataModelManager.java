/*
 * Declares the hub that links a data access service and an adapter factory, with calls to bind or
 * unbind a control adapter and a model adapter and to push values either way.
 */
package com.ibm.hats.rcp.runtime.sdo;

import com.ibm.hats.core.sdo.IDataAccessService;

public interface IDataModelManager {
	
	static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2010."; //$NON-NLS-1$
	
	public IModelAdapterFactory getModelAdapterFactory();
	
	public IDataAccessService getDataAccessService();
	
	public void updateModel(IControlAdapter controlAdapter);
	
	public void updateControl(IModelAdapter modelAdapter);
	
	public void bindControlToModel(IControlAdapter controlAdapter, IModelAdapter modelAdapter);
	
	public void unbindControlFromModel(IControlAdapter controlAdapter, IModelAdapter modelAdapter);
	
}
