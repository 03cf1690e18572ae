package com.ibm.hats.rcp.runtime.sdo;

import org.eclipse.emf.common.notify.Notifier;

/**
 * An abstract class to support a few methods that are not
 * implemented by a particular model adapter
 */
public abstract class AbstractModelAdapter
	implements
		IModelAdapter
{
	/**
	 * Stubs for EMF Adapter members; no target is kept and no type is matched.
	 */
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2010.";

	public Notifier getTarget()
	{
		return null;
	}

	public void setTarget(Notifier newTarget)
	{
	}

	public boolean isAdapterForType(Object type)
	{
		return false;
	}
}
