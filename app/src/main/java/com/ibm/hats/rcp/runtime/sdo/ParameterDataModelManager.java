/*
 * Pairs a parameter data access service with a ParameterModelAdapterFactory that is made for this
 * manager and returned by getModelAdapterFactory.
 */
package com.ibm.hats.rcp.runtime.sdo;

import com.ibm.hats.core.sdo.IDataAccessService;
import com.ibm.hats.core.sdo.IParameterDataAccessService;

public class ParameterDataModelManager extends AbstractDataModelManager
{
	private static final String COPYRIGHT =	"© Copyright Sample Vendor 2007, 2010.";

	private ParameterModelAdapterFactory factory;

	public ParameterDataModelManager(IParameterDataAccessService dataAccessService)
	{
		super((IDataAccessService) dataAccessService);
		// The factory receives this manager so that the adapters it creates can reach the data
		// access service.
		factory = new ParameterModelAdapterFactory(this);
	}

	public IModelAdapterFactory getModelAdapterFactory()
	{
		return factory;
	}
}
