/*
 * Stores string properties in three layers: work for pending edits, save for the current state,
 * and default. Reads check work, then save, then default. A NOOP sentinel in a higher layer hides
 * the lower values, so a masked key reads as null. apply commits work into save, including masks,
 * and clears work. cancel throws work away. reset stages defaults in work and masks saved keys
 * that have no default. Changes become visible in save only after apply.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import java.util.Enumeration;
import java.util.Hashtable;

public class LayeredProperties
{
	/**
	 * Deletion marker. getProperty stops at the first non-null layer, so NOOP hides any value
	 * below it.
	 */
	private static final Object NOOP = new Object();

	public static final int WORK    = 0; // layer 1 (of 3) : TOS (pending changes)
	public static final int SAVE    = 1; // layer 2 (of 3) : Current State (can be saved)
	public static final int DEFAULT = 2; // layer 3 (of 3) : resort to these values.

	private Hashtable workLayer = new Hashtable();
	private Hashtable saveLayer = new Hashtable();
	private Hashtable defaultLayer = new Hashtable();

	/**
	 * A SAVE write also goes to WORK, so a pending value cannot hide it. For example, with WORK
	 * holding a=y, putProperty(a, x, SAVE) makes getProperty(a) return x.
	 */
	public void putProperty(String key, String val, int layer)
	{
		switch (layer)
		{
			case DEFAULT :
				defaultLayer.put(key, val);
				break;

			case SAVE :
				saveLayer.put(key, val);

			// note fall through : SAVE => WORK

			case WORK :
				workLayer.put(key, val);
				break;
		}
	}

	public String getPropertyFromDefaultLayer(String k)
	{
		Object tmp = defaultLayer.get(k);

		if ((tmp == null) || (tmp == NOOP))
		{
			return null;
		}

		return (String)tmp;
	}

	public String getProperty(String k)
	{
		Object tmp;

		// Takes the first layer that holds a value for k, in the order work, save, default.
		tmp = workLayer.get(k);
		if (tmp == null)
		{
			tmp = saveLayer.get(k);
			if (tmp == null)
			{
				tmp = defaultLayer.get(k);
			}
		}

		if (tmp == NOOP)
		{
			return null;
		}

		return (String)tmp;
	}

	public void removeProperty(String k, int layer)
	{
		Object workValue = null;
		Object saveValue = null;

		// Reads the upper layers only for WORK or SAVE. For DEFAULT both values stay null, so the
		// guard below always passes.
		if (layer < DEFAULT)
		{
			workValue = workLayer.get(k);
			saveValue = saveLayer.get(k);
		}

		// For SAVE, nothing changes when both work and save already hold a value for k.
		if (((layer != SAVE) // work or default layer
			|| (workValue == null) // either not in work (deleted) ...
			|| (saveValue == null)))
		{ // or not in save (already deleted)
  
			switch (layer)
			{
				case SAVE :
					saveLayer.put(k, NOOP);
					/* fall through */

				case WORK :
					workLayer.put(k, NOOP);
					break;

				// Removes k outright rather than masking it, so no layer has any entry for k
				// afterwards.
				case DEFAULT :
				{
					//remove object from three layers
					workLayer.remove(k);
					saveLayer.remove(k);
					defaultLayer.remove(k);
					break;
				}
			}
		}
	}

	/**
	 * Stages the default value of k in work, or a mask when there is no default. It reaches save
	 * only on apply.
	 */
	public void resetProperty(String k)
	{
		Object tmp = defaultLayer.get(k);

		if (tmp == null)
		{
			workLayer.put(k, NOOP);
		}
		else
		{
			workLayer.put(k, tmp);
		}
	}

	public synchronized void apply()
	{
		Enumeration enum1 = workLayer.keys();

		while (enum1.hasMoreElements())
		{
			String k = (String)enum1.nextElement();
			// Copies NOOP masks too, so staged deletions persist into the save layer.
			saveLayer.put(k, workLayer.get(k));
		}
		workLayer.clear();
	}

	public synchronized void cancel()
	{
		workLayer.clear();
	}

	public synchronized void reset()
	{
		String k;

		// Example: save {a:1, b:2} and default {a:0} leave work as {a:0, b:NOOP}, so a reads 0 and
		// b reads null.
		workLayer.clear();

		Enumeration enum1 = saveLayer.keys();
		while (enum1.hasMoreElements())
		{
			k = (String)enum1.nextElement();
			workLayer.put(k, LayeredProperties.NOOP);
		}

		enum1 = defaultLayer.keys();
		while (enum1.hasMoreElements())
		{
			k = (String)enum1.nextElement();
			workLayer.put(k, defaultLayer.get(k));
		}
	}

	public synchronized void clear()
	{
		workLayer.clear();
		saveLayer.clear();
		defaultLayer.clear();
	}

	public boolean isDefault(String k)
	{
		return (defaultLayer.get(k) != null);
	}

	public synchronized Enumeration propertyNames()
	{
		// NOOP is only a dummy value here. The table removes duplicate keys across layers and
		// keeps only keys whose resolved value is non-null.
		Hashtable tmp = new Hashtable();
		String k;

		Enumeration enum1 = workLayer.keys();
		while (enum1.hasMoreElements())
		{
			k = (String)enum1.nextElement();
			if (getProperty(k) != null)
			{
				tmp.put(k, NOOP);
			}
		}

		enum1 = saveLayer.keys();
		while (enum1.hasMoreElements())
		{
			k = (String)enum1.nextElement();
			if (getProperty(k) != null)
			{
				tmp.put(k, NOOP);
			}
		}

		enum1 = defaultLayer.keys();
		while (enum1.hasMoreElements())
		{
			k = (String)enum1.nextElement();
			if (getProperty(k) != null)
			{
				tmp.put(k, NOOP);
			}
		}

		return (tmp.keys());
	}

	public Enumeration savePropertyNames()
	{
		// Raw keys, including masked ones, unlike propertyNames.
		return saveLayer.keys();
	}

	public Enumeration workPropertyNames()
	{
		return workLayer.keys();
	}
}
