/*
 * Model manager for host screens. It pairs the inherited binding tables with a model adapter
 * factory built against this manager, so the adapters the factory makes can reach back to it.
 */
package com.ibm.hats.rcp.runtime.sdo;

import com.ibm.hats.core.sdo.IDataAccessService;
import com.ibm.hats.core.sdo.IHostScreenDataAccessService;

public class HostScreenDataModelManager
	extends
		AbstractDataModelManager
{
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2010.";

	private HostScreenModelAdapterFactory factory;

	public HostScreenDataModelManager(IHostScreenDataAccessService dataAccessService)
	{
		super((IDataAccessService) dataAccessService);
		factory = new HostScreenModelAdapterFactory(this);
	}

	public IModelAdapterFactory getModelAdapterFactory()
	{
		return factory;
	}
}
