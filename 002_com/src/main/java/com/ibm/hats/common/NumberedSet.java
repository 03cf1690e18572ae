package com.ibm.hats.common;

import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * A class that represents a set of integers.
 * 
 * The class can take in a comma-delimited set of numbers,
 *   or can generate a comma-delimited string of all the
 *   numbers that are in the set.
 * 
 * Usage:
 *   With a Range
 *     new NumberedSet("1-20")
 *     NumberedSet ns = new NumberedSet(null, 0, 50);
 *     ns.addToSet(3);
 *     ns.addToSet(5);
 *     ns.setMinForSet(5);
 *     ns.setMaxForSet(8)
 */
public class NumberedSet
{
	private TreeSet set = new TreeSet();

	public static final String RANGE_DELIMITER = "-";
	public static final String LIST_SEPARATOR = ",";
	public static final String SPACING = " ";
	
	public NumberedSet(String intList)
	{
		// Without limits the full int range is accepted.
		this(intList,Integer.MIN_VALUE,Integer.MAX_VALUE);
	}

	public NumberedSet(String intList, int min, int max)
	{
		// A null list leaves the set empty.
		if (intList == null)
			return;
		// The delimiters are returned as tokens, so commas, dashes and spaces can be told apart
		// from numbers.
		StringTokenizer st = new StringTokenizer(intList, 
		                                         LIST_SEPARATOR+RANGE_DELIMITER+SPACING,
		                                         true);
		// -1 means there is no pending value, so -1 itself and negative range ends are never
		// added. Text that is not a number also becomes -1.
		int value = -1;
		boolean isDelim = false;
		int start = -1;

		while (st.hasMoreTokens())
		{
			String val = st.nextToken();
			// move past any isolated spaces, just to see if we can get the following token
			while (val.equals (SPACING) && st.hasMoreTokens())
				val = st.nextToken();
			
			// Also, we might have spaces around dashes/commas; may as well accommodate them
			if  (val.equals (LIST_SEPARATOR) || val.equals (SPACING)
					||
					val.equals(RANGE_DELIMITER))
			{
				// a comma or dash is not a number; keep the current value
			}
			else
			{
				try
				{
					value = Integer.parseInt(val);
				}
				catch (Exception e)
				{
					value = -1;
				}
			}

			// A comma or the last token commits the pending number or range. For example, "2-4"
			// with min 3 adds 3 and 4.
			if (val.equals (LIST_SEPARATOR) || !st.hasMoreTokens())
			{
				if (value != -1)
				{
					if (isDelim)
					{
						isDelim = false;
						try
						{
							// The range is clipped to min and max. A reversed range such as "5-2"
							// adds nothing.
							for (int i = Math.max(min,start); i <= Math.min(value, max); i++)
								set.add(new Integer(i));
						}
						catch (Exception e)
						{
						}
					}
					else
					{
						if (value >= min && value <= max)
							set.add(new Integer(value));
					}
					value = -1;
				}
				continue;
			}
			else if (val.equals (RANGE_DELIMITER))
			{
				isDelim = true;
				start = value;
			}
		}
		// This catches a value still pending after the loop ends. In practice the last token has
		// already been handled above.
		if (value != -1)
		{
			if (value >= min && value <= max)
				set.add(new Integer(value));
		}
	}

	/**
	 * Values added directly are not checked against the min and max used when parsing.
	 */
	public void addToSet(int rownum)
	{
		set.add(new Integer(rownum));
	}

	public boolean removeFromSet(int rownum)
	{
		return set.remove(new Integer(rownum));
	}

	public boolean isInSet(int rownum)
	{
		return set.contains(new Integer(rownum));
	}

	/**
	 * An empty set returns 0, which cannot be told apart from a set whose smallest member is 0.
	 */
	public int getMinInSet()
	{
		if (set.size() > 0)
			return ((Integer)set.first()).intValue();
		else
			return 0;
	}
	
	public void setMinForSet(int min)
	{
		// Removes the smallest members one at a time until every remaining member is at least min.
		while (set.size() > 0 && ((Integer)set.first()).intValue() < min)
			set.remove((Integer)set.first());
	}

	public int getMaxInSet()
	{
		if (set.size() > 0)
			return ((Integer)set.last()).intValue();
		else
			return 0;
	}
	
	public void setMaxForSet(int max)
	{
		while (set.size() > 0 && ((Integer)set.last()).intValue() > max)
			set.remove((Integer)set.last());
	}
	
	public Integer[] getFullSet()
	{
		return (Integer[])set.toArray(new Integer[set.size()]);
	}
	
	public int size()
	{
		return set.size();
	}

	public String toString()
	{
		String setAsString = set.toString();
		// Set.toString wraps the members in brackets; they are stripped here. An empty set gives
		// "[]", which is returned unchanged.
		if (setAsString.length() > 2)
			// set brackets are added like [1, 2, 3]; strip them
			return setAsString.substring(1, setAsString.length()-1);
		else
			return setAsString;
	}
	public Object clone()
	{
		// The stored values are copied, so negative values are kept.
		NumberedSet copy = new NumberedSet(null);
		copy.set = new TreeSet(set);
		return copy;
	}
	
	public boolean removeFromSet(NumberedSet ns)
	{
		boolean didAnything = false;
		Integer[] ints = ns.getFullSet();
		for (int i=0; i < ints.length; i++)
		{
			if (this.set.remove(ints[i]))
				didAnything = true;
		}
		return didAnything;	
	}
	
	public void print()
	{
		System.out.println (set);
	}
}
