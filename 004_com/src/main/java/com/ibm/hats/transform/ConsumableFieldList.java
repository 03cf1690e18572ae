/*
 * Keeps a filtered view of a host screen's fields, each paired with a consumed flag, so callers
 * can mark fields as handled and count how many are. The constructor builds the list once. Every
 * later call addresses entries by their position in this filtered list, not by the screen's own
 * field numbering.
 */
package com.ibm.hats.transform;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConsumableFieldList
{
	private static final String Copyright = "(C) Copyright Sample Vendor 2003.";
	private HostScreen hostScreen;
	private List fieldList;

	private class ConsumableField
	{
		public HostScreenField field;
		public boolean consumed;

		public ConsumableField(HostScreenField f)
		{
			field = f;
			consumed = false;
		}
	}

	/**
	 * With a null screen no list is built, so the index methods fall back to null, false or doing
	 * nothing, and getConsumedCount gives -1.
	 */
	public ConsumableFieldList(HostScreen screen, boolean includeInputFields, boolean includeProtectedFields)
	{
		hostScreen = screen;
		if (hostScreen == null)
		{
			return;
		}
		fieldList = new ArrayList(hostScreen.getFieldCount());
		HostScreenFieldList hsfl = hostScreen.getFieldList();
		for (int i = 0; i < hsfl.GetFieldCount(); i++)
		{
			HostScreenField f = hsfl.getField(i);
			// Example: screen fields input, protected, input, with only input fields included,
			// give two entries, and index 1 is the screen's third field.
			if ((!f.IsProtected() && includeInputFields) || (f.IsProtected() && includeProtectedFields))
			{
				fieldList.add(new ConsumableField(f));
			}
		}
	}

	public HostScreenField getField(int index)
	{
		if (fieldList == null || (index < 0) || (index >= fieldList.size()))
		{
			return null;
		}
		ConsumableField cf = (ConsumableField) fieldList.get(index);
		return cf.field;
	}

	/**
	 * Returns the first matching position in the filtered list, or -1 when no entry matches.
	 */
	public int getFieldIndex(HostScreenField field)
	{
		// the list holds wrappers, so compare against the wrapped field
		for (int i = 0; i < fieldList.size(); i++)
		{
			if (((ConsumableField) fieldList.get(i)).field.equals(field))
			{
				return i;
			}
		}
		return -1;
	}

	public boolean isFieldConsumed(int index)
	{
		if (fieldList == null || (index < 0) || (index >= fieldList.size()))
		{
			return false;
		}
		ConsumableField cf = (ConsumableField) fieldList.get(index);
		return cf.consumed;
	}

	public void setIsFieldConsumed(int index, boolean b)
	{
		if (fieldList == null || (index < 0) || (index >= fieldList.size()))
		{
			return;
		}
		ConsumableField cf = (ConsumableField) fieldList.get(index);
		cf.consumed = b;
	}

	/**
	 * Throws NullPointerException when built from a null screen, since no list exists then.
	 */
	public int size() throws NullPointerException
	{
		return fieldList.size();
	}

	/**
	 * -1 marks a missing list, so it stays distinct from a list with nothing consumed.
	 */
	public int getConsumedCount()
	{
		if (fieldList == null)
		{
			return -1;
		}

		int count = 0;
		ConsumableField cf;

		Iterator i = fieldList.iterator();
		while (i.hasNext())
		{
			cf = (ConsumableField) i.next();
			if (cf.consumed)
			{
				count++;
			}
		}
		return count;
	}
}
