/*
 * Hands out one ParameterAdapter per parameter name. It creates the adapter on first request,
 * registers it with the base factory's list and attaches it to the matching Parameter data object.
 * Global variable names are mapped to parameter Ids with a prefix that records whether the
 * variable is shared.
 */
package com.ibm.hats.rcp.runtime.sdo;

import org.eclipse.emf.ecore.sdo.EDataObject;

public class ParameterModelAdapterFactory extends ModelAdapterFactory {
	private static final String COPYRIGHT =	"© Copyright Sample Vendor 2007, 2010.";

	private ParameterDataModelManager dataModelManager;
	
	public static String getGlobalVariableParameterName(String globalVariableName, boolean shared)
	{
		// For example, ("total", false) gives "hatsgv_total" and ("total", true) gives
		// "hatssharedgv_total", which matches the Ids ParameterDMS creates.
		return new StringBuffer(shared ? "hatssharedgv" : "hatsgv").append("_").append(globalVariableName).toString();
	}
	
	public ParameterModelAdapterFactory(ParameterDataModelManager dataModelManager)
	{
		super();
		this.dataModelManager = dataModelManager;
	}

	public ParameterAdapter getGlobalVariableAdapter(String name, boolean shared)
	{
		return getParameterAdapter(getGlobalVariableParameterName(name, shared));
	}
	
	public ParameterAdapter getParameterAdapter(String name) {
		ParameterAdapter adapter = findParameterAdapter(name);
		if (adapter == null)
		{
			adapter = new ParameterAdapter(dataModelManager, name);
			EDataObject dataObject = ((ParameterDataAccessService) dataModelManager.getDataAccessService()).getParameter(name);
			addModelAdapter(adapter);
			// The parameter must already exist in the graph, because the lookup result is used
			// without a null check and the adapter is already registered by this point.
			dataObject.eAdapters().add(adapter);
		}
		return adapter;
	}
	
	private ParameterAdapter findParameterAdapter(String name)
	{
		int count = getModelAdapterCount();
		for (int i = 0; i < count; i++)
		{
			// The cast assumes that only ParameterAdapters are ever added to this factory.
			ParameterAdapter next = (ParameterAdapter) getModelAdapter(i);
			if (next.getParameterName().equals(name))
				return next;
		}
		return null;
	}
}
