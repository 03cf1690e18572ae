/*
 * Pairs a macro prompt data access service with a MacroPromptModelAdapterFactory that receives
 * this manager, so the adapters it builds call back here.
 */
package com.ibm.hats.rcp.runtime.sdo;

import com.ibm.hats.core.sdo.IDataAccessService;
import com.ibm.hats.core.sdo.IMacroPromptDataAccessService;

public class MacroPromptDataModelManager extends AbstractDataModelManager {

	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2010."; //$NON-NLS-1$

	private MacroPromptModelAdapterFactory factory;
	
	public MacroPromptDataModelManager(IMacroPromptDataAccessService dataAccessService) {
		// The argument must also implement IDataAccessService, or this cast throws
		// ClassCastException.
		super((IDataAccessService)dataAccessService);
		factory = new MacroPromptModelAdapterFactory(this);
	}

	public IModelAdapterFactory getModelAdapterFactory() {
		return factory;
	}
}
