package com.ibm.hats.common;

import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * NumberedSet allows for the parsing, creation and formatting of a set of numbers based on externally defined constants.
 * The constants are used for delimiting pieces of the set.
 */
public class NumberedSet
{
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	// Used to separate items in a list.  
	// EX: 1,2,3,4,5,6,9
	// Used with RANGE_DELIMITER
	public static final String LIST_SEPARATOR = ",";
	// Used to specify a range of the form "(Started-Ended)".  
	// EX: Started-Ended could be 7-15 defining the (7,8,9,...,14,15)
	public static final String RANGE_DELIMITER = "-";
	// Used to define a space, this is used to remove random spaces from input. 
	// EX:  " 1 1,12 , 2-6,90- 99 " is turned into {1,2,3,4,5,6,12,90,91,...,98,99}
	public static final String SPACING = " ";

	// A Numbered set is used to store the unique numbers in a list.
	private java.util.Set set = new TreeSet();

	/**
	 * Constructs an empty Numbered Set.
	 */
	public NumberedSet()
	{
	}

	/**
	 * Constructs a Numbered Set that parses the String of numbers, the PromptList in this case, and collects it into a set that it stores internally.  This
	 * constructor does not restrict the numbers parsed in any way, so if PromptList contains all possible integers it will try placing all possible integers
	 * into the set and may fail.  Invalid input strings are not added to the Set.
	 * @param PromptList is the String that prompts the contructor as to what numbers to add to the internal list.  Input is allowed to be any of the examples
	 *                   listed above, or any combination of these examples.  See above for formatting details.  A null String leaves the set empty.
	 */
	public NumberedSet(String PromptList)
	{
		// Parse the string using the full integer range in order to not place any artificial restraints on the user.
		this(PromptList, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * Constructs a Numbered Set that parses the String of numbers, the PromptList in this case, and collects it into a set of numbers.
	 * Only numbers between MinAllowed and MaxAllowed (inclusive) are added from the input String.
	 * @param PromptList is the String that prompts the contructor as to what numbers to add to the internal list.  Input is allowed to be any of the examples
	 *                   listed above, or any combination of these examples.  See above for formatting details.  A null String leaves the set empty.
	 * @param MinAllowed is the minimum value that can exist in the numbered set.
	 * @param MaxAllowed is the maximum value that can exist in the numbered set.
	 */
	public NumberedSet(String PromptList, int MinAllowed, int MaxAllowed)
	{
		this(PromptList, MinAllowed, MaxAllowed, new TreeSet());
	}

	/**
	 * As NumberedSet(String, int, int), but the numbers are kept in the given set (for example a
	 * LinkedHashSet keeps them in the order of the input instead of sorted).
	 */
	public NumberedSet(String PromptList, int MinAllowed, int MaxAllowed, java.util.Set store)
	{
		set = store;
		// A null list leaves the set empty.
		if(PromptList == null) return;

		// Used to parse the string of numbers into individual components, keeping the delimiters as tokens.
		StringTokenizer Parser = new StringTokenizer(PromptList, LIST_SEPARATOR + RANGE_DELIMITER + SPACING, true);

		// The following are used to store parsed elements of the string.  Processing is done using maybeRange, first and PrevNumber. If they are set false and -1,
		// the range processing stops and the list prepares to take on a single value.
		boolean maybeRange = false;
		// -1 marks "no number pending", so -1 itself cannot be entered. Negative numbers cannot be
		// entered either, because '-' is always split off as a range delimiter.
		int PrevNumber = -1;
		int first = -1;

		// Used loop through each token in the parser.  We pull out the individual elements and process them accordingly.
		while(Parser.hasMoreTokens())
		{
			// Keep the last retrieved token for testing.
			String tok = Parser.nextToken();

			// Skip spaces as long as there is input to read.
			while(tok.equals( SPACING ) && Parser.hasMoreTokens()) tok = Parser.nextToken();

			// try to parse it and store it as Prev number, if it errors out, then it was a delimiter and try again.
			// Delimiters and spaces are never parsed, so that a number read before them is kept.
			if(!tok.equals( LIST_SEPARATOR ) && !tok.equals( RANGE_DELIMITER ) && !tok.equals( SPACING )) try
			{
				// Example "2-6,9": 2 is read, "-" stores first=2, 6 is read, "," adds 2..6, and
				// the trailing 9 is added after the loop.
				PrevNumber = Integer.parseInt(tok);
			}
			catch (Exception e){PrevNumber = -1;}

			// Now process the value, either a , or a - sets it into dash mode, else add to the list.
			if(tok.equals( LIST_SEPARATOR ) || !Parser.hasMoreTokens())
			{
				// With a separator and no pending number, as in ",,", nothing is added.
				if(PrevNumber != -1)
				{
					if(maybeRange)
					{
						// We have a sequence of numbers delimited by a '-'.  Now try to acquire the values between first and PrevNumber
						// inclusive.  
						try{
							// The range is clamped to the allowed bounds; a reversed range such as
							// 6-2 adds nothing, because start exceeds end.
							int SizeRange  = Math.max(MinAllowed, first);
							int SizeRange2 = Math.min(PrevNumber, MaxAllowed);

							// The counter stops only after passing the end, so an end of
							// Integer.MAX_VALUE overflows and wraps round. Very wide ranges can
							// also run out of memory, which the catch below silently ignores.
							for(int i=SizeRange; i <= SizeRange2;i++) addToSet(new Integer(i));
						}
						// if anything goes wrong, the list left unchanged.
						catch(Exception e){}

						// reset to think of the top of the loop scheme.
						maybeRange = false;
					}				
					else
					{
						// just add anything between min and max if possible:
						if(PrevNumber >= MinAllowed && PrevNumber <= MaxAllowed) addToSet(new Integer(PrevNumber));
					}

					// We don't know what the last number was yet.
					PrevNumber = -1;
				}
			}
			// is it a dash, set dash stuff up for when a set is discovered
			else  if(tok.equals( RANGE_DELIMITER ))
			{
				maybeRange = true;
				// If no number came before the dash, first is -1, so "-5" adds -1..5 clamped to
				// the allowed bounds.
				first = PrevNumber;
			}

			// Ignore anything that isn't parsable, repeat.  
		}
		// Add any last value to the set.
		if(PrevNumber != -1 && PrevNumber >= MinAllowed && PrevNumber <= MaxAllowed ) 
		{
			// This handles input with no trailing separator; the whole set is deduplicated, so
			// adding again is harmless.
			addToSet(new Integer(PrevNumber));
		}
	}

	/**
	 * Adds an integer to the internal set of integers.  This integer may be positive, negative, or zero, but it must be unique.
	 * 
	 * @param added is the integer to add into the set.  If it already exists in the set, then it will not be stored again.  
	 */
	public void addToSet(int added)
	{
		set.add(new Integer(added));
	}

	/**
	 * Removes an integer from the internal set of integers.  This integer may be positive, negative, or zero.
	 * 
	 * @param Removed is the integer to remove from the set.  if it does not exist in the set, it will not be removed.  
	 * @return is true on the integer being removed successfully and false if it was not in the set to remove.  
	 */
	public boolean removeFromSet(int Removed)
	{
		return set.remove(new Integer(Removed));
	}

	/**
	 * verifies if the input number exists in the set
	 * @param val is the number you are asking about existence within your set
	 * @return true if the set contains the indicated value, false otherwise
	 */
	public boolean isInSet (int val)
	{
		return set.contains(new Integer(val));
	}                              


	/**
	 * returns the value of the minimum integer stored in the integer set.  
	 * @return is the integer value.  If does not exist, value of zero is returned and the set is left unchanged.  
	 */
	public int getMinInSet()
	{
		// An empty set and a set whose minimum is 0 both return 0; check size() to tell them
		// apart.
		if(set.size() > 0) return ((Integer) java.util.Collections.min(set)).intValue();
		else return 0;
	}

	/**
	 * sets the minimum number in the set, this removes all values smaller than it
	 * @param newMin new minimum value
	 */
	public void setMinForSet(int newMin)
	{
		while(set.size() > 0 && ((Integer) java.util.Collections.min(set)).intValue() < newMin) set.remove(java.util.Collections.min(set));
	}  

	/**
	 * returns the value of the maximum integer store in the integer set.  
	 * @return is the integer value.  If does not exist, value of zero is returned and the set is left unchanged.  
	 */
	public int getMaxInSet()
	{
		// Same as getMinInSet: 0 is also returned for an empty set.
		if(set.size() > 0) return ((Integer) java.util.Collections.max(set)).intValue();
		else return 0;
	}

	/**
	 * sets the maximum number in the set, this removes all values greater than it
	 * @param newMax new maximum value
	 */
	public void setMaxForSet(int newMax)
	{
		while(set.size() > 0 && ((Integer) java.util.Collections.max(set)).intValue() > newMax) set.remove(java.util.Collections.max(set));
	}


	/**
	 * @return the set that is stored, this is the internal set which has the contents as a collection of unique integers.  The array represents a sorted set of 
	 *         integers.  The length of the array is dependent on the number of unique integers found from input.
	 */
	public Integer [] getFullSet()
	{
		// The array is in ascending order because the backing store is a TreeSet.
		return (Integer []) set.toArray(new Integer[set.size()]);
	}

	/**
	 * @return the size of the set
	 */
	public int size()
	{
		return set.size();
	}

	/**
	 * @return a string representation of the set following the same rules as were used to construct the set.  The returned string does not contain [ or ] marks
	 *         that are normally shown in a treeSet.
	 */
	public String toString()
	{
		String outList = set.toString();
		// Strips the brackets, so {1,2,3} gives "1, 2, 3". The constructor skips the spaces and
		// can parse this text back.
		if(outList.length() > 2) return outList.substring(1 , outList.length()-1);
		else return outList;
	}

	/**
	 * @return the set as text with runs of consecutive numbers (in the set's order) written as
	 *         ranges, for example {1,2,3,5} gives "1-3,5"; "" for an empty set.
	 */
	public String toCompressedString()
	{
		StringBuffer sb = new StringBuffer();
		Integer[] all = getFullSet();
		for (int i = 0; i < all.length; i++)
		{
			int j = i;
			while (j + 1 < all.length && all[j + 1].intValue() == all[j].intValue() + 1) j++;
			if (sb.length() > 0) sb.append(LIST_SEPARATOR);
			sb.append(all[i]);
			if (j > i) sb.append(RANGE_DELIMITER).append(all[j]);
			i = j;
		}
		return sb.toString();
	}

	/**
	 * @return a deep copy of the set
	 */
	public Object clone()
	{
		// Copies the stored values into a new store of the same ordering.
		java.util.Set copy;
		if(set instanceof java.util.SortedSet) copy = new TreeSet((java.util.SortedSet) set);
		else copy = new java.util.LinkedHashSet(set);
		return new NumberedSet(null, Integer.MIN_VALUE, Integer.MAX_VALUE, copy);
	}

	/**
	 * eliminates all of the numbers in the input set from this set.  This allows you to subtract Set Y from set X.
	 * @param toremove is the set of numbers to remove from the current set
	 * @return true if the numbers in the current set are modified.
	 */
	public boolean removeFromSet(NumberedSet toremove)
	{
		boolean val = false;
		Integer[] numbersToRemove = toremove.getFullSet();
		for (int i=0; i<numbersToRemove.length; i++)
		{
			// Reports true if at least one value was removed.
			if(set.remove(numbersToRemove[i])) val = true;
		}
		return val;
	}

	/**
	 * prints out the set to the system out.
	 */
	public void print() {
		System.out.println(set);

	}

}
