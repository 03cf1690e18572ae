package com.ibm.hats.rcp.runtime.sdo;

import com.ibm.hats.core.sdo.IDataAccessService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * An abstraction of a data model manager that has
 * all the appropriate methods to manage the
 * binding between raw model data (for e.g hostscreen model)
 * and classes that can be used by UI viewers to bind
 * to this model
 */
public abstract class AbstractDataModelManager
	implements
		IDataModelManager
{
	/**
	 * Keeps a two-way binding: each control maps to one model, and each model maps to a list of
	 * controls without duplicates.
	 */
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2010.";

	protected IDataAccessService dataAccessService;
	protected Hashtable controlModelHash;
	protected Hashtable modelControlHash;

	/**
	 * Constructs an AbstractDataModelManager
	 * with an IDataAccessService. This Data Access Service is used to access the
	 * raw model
	 */
	public AbstractDataModelManager(IDataAccessService dataAccessService)
	{
		this.dataAccessService = dataAccessService;
		this.controlModelHash = new Hashtable();
		this.modelControlHash = new Hashtable();
	}

	public IDataAccessService getDataAccessService()
	{
		return dataAccessService;
	}

	/**
	 * Copies the control's value into its bound model; unbound controls are ignored.
	 */
	public void updateModel(IControlAdapter controlAdapter)
	{
		IModelAdapter modelAdapter = getModelAdapter(controlAdapter);
		if (modelAdapter == null)
		{
			return;
		}

		modelAdapter.setValue(controlAdapter.getValue());
	}

	/**
	 * Pushes the model's value to every control bound to it; with no bindings nothing happens.
	 */
	public void updateControl(IModelAdapter modelAdapter)
	{
		List list = getControlAdapters(modelAdapter);
		Iterator iterator = list.iterator();
		IControlAdapter next;
		while (iterator.hasNext())
		{
			next = (IControlAdapter) iterator.next();
			next.setValue(modelAdapter.getValue());
		}
	}

	// Binding implementation

	public void bindControlToModel(
			IControlAdapter controlAdapter,
			IModelAdapter modelAdapter)
	{
		if (controlAdapter == null || modelAdapter == null)
		{
			return;
		}

		controlModelHash.put(controlAdapter, modelAdapter);

		List list = (List) modelControlHash.get(modelAdapter);
		if (list == null)
		{
			list = new ArrayList();
			modelControlHash.put(modelAdapter, list);
		}

		if (!list.contains(controlAdapter))
		{
			list.add(controlAdapter);
		}
	}

	public void unbindControlFromModel(
			IControlAdapter controlAdapter,
			IModelAdapter modelAdapter)
	{
		if (controlAdapter == null || modelAdapter == null)
		{
			return;
		}

		// The control-to-model entry is removed only when it still points at this model, so a
		// later rebinding is preserved.
		IModelAdapter tempModelAdapter = (IModelAdapter) controlModelHash.get(controlAdapter);
		if (tempModelAdapter == modelAdapter)
		{
			controlModelHash.remove(controlAdapter);
		}

		List list = (List) modelControlHash.get(modelAdapter);
		if (list == null || !list.contains(controlAdapter))
		{
			return;
		}

		list.remove(controlAdapter);
	}

	public IModelAdapter getModelAdapter(IControlAdapter controlAdapter)
	{
		return (IModelAdapter) controlModelHash.get(controlAdapter);
	}

	/**
	 * Returns the live binding list when one exists, so changes to it alter the bindings;
	 * otherwise a fresh empty list.
	 */
	public List getControlAdapters(IModelAdapter modelAdapter)
	{
		List list = (List) modelControlHash.get(modelAdapter);
		if (list == null)
		{
			list = new ArrayList();
		}

		return list;
	}
}
