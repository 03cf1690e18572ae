/*
 * Splits a string on "+" into an ordered list of NumberedSet sections and treats that list as one
 * set. Each section built from text gets the current min and max bounds. Queries combine the
 * sections in list order: getFullSet concatenates their values, size adds their sizes, and
 * toString and toCompressedString join their text with " + ". Equality compares compressed text.
 */
package com.ibm.hats.common;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.StringTokenizer;

public class SectionedNumberedSet {
	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$
	public static final String NUMBERED_SET_SEPARATOR = "+"; //$NON-NLS-1$

	/**
	 * Sections in insertion order; for parsed input this is the order of the "+"-separated tokens.
	 */
	private ArrayList sets = new ArrayList();
	/**
	 * Bounds given to each section that addStringToSet creates; sections passed to addSet keep
	 * their own.
	 */
	private int max = Integer.MAX_VALUE;
	private int min = Integer.MIN_VALUE;

	public SectionedNumberedSet() {
		this(null);
	}

	public SectionedNumberedSet(String input) {
		this(input, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public SectionedNumberedSet(String input, int minAllowed, int maxAllowed) {
		this.setNumberedSets(input, minAllowed, maxAllowed);
	}

	public void setNumberedSets(String input, int minAllowed, int maxAllowed) {
		this.sets.clear();
		this.expandNumberedSets(input, minAllowed, maxAllowed);
	}

	/**
	 * Appends to the existing sections and replaces the stored bounds, so later addStringToSet
	 * calls use the new ones.
	 */
	public void expandNumberedSets(String input, int minAllowed, int maxAllowed) {
		this.min = minAllowed;
		this.max = maxAllowed;
		addStringToSet(input);
	}

	public void addStringToSet(String input) {
		// Null still yields one section, built from "", so sectionsCount is 1, while "" yields no
		// tokens and adds no section at all.
		if (input == null) {
			NumberedSet numberedSet = new NumberedSet("", this.min, this.max, new LinkedHashSet());
			sets.add(numberedSet);
			return;
		}
		// Separators are not returned as tokens and empty tokens are skipped, so "+1-3,5-10" and
		// "1-3,5-10+" each give one section and "1-3+5-10" gives two.
		StringTokenizer tokenizer = new StringTokenizer(input, NUMBERED_SET_SEPARATOR, false);
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			NumberedSet numberedSet = new NumberedSet(token, this.min, this.max, new LinkedHashSet());
			sets.add(numberedSet);
		}
	}

	public void addSet(NumberedSet numberedSet) {
		if (numberedSet != null) {
			sets.add(numberedSet);
		}
	}

	/**
	 * An index at or past the end returns null; a negative index reaches ArrayList.get, which
	 * throws.
	 */
	public Integer[] getSet(int index) {
		if (this.sets.size() <= index) {
			return null;
		}
		return ((NumberedSet) sets.get(index)).getFullSet();
	}

	public NumberedSet getNumberedSet(int index) {
		if (this.sets.size() <= index) {
			return null;
		}
		return (NumberedSet) sets.get(index);
	}

	public void resetMinForSet(int newMin) {
		// Empty sections are collected first and removed after the loop, because removing inside
		// the index loop would shift later elements and skip one. The stored min is not updated
		// here.
		ArrayList emptySets = new ArrayList(2);
		for (int j = 0; j < sets.size(); j++) {
			NumberedSet numberedSet = (NumberedSet) sets.get(j);
			numberedSet.setMinForSet(newMin);
			if (numberedSet.size() == 0) {
				emptySets.add(numberedSet);
			}
		}
		for (int k = 0; k < emptySets.size(); k++) {
			this.sets.remove(emptySets.get(k));
		}
		emptySets = null;
	}

	public void resetMaxForSet(int newMax) {
		ArrayList emptySets = new ArrayList(2);
		for (int j = 0; j < sets.size(); j++) {
			NumberedSet numberedSet = (NumberedSet) sets.get(j);
			numberedSet.setMaxForSet(newMax);
			if (numberedSet.size() == 0) {
				emptySets.add(numberedSet);
			}
		}
		for (int k = 0; k < emptySets.size(); k++) {
			this.sets.remove(emptySets.get(k));
		}
		emptySets = null;
	}

	public void removeEmptyNumberedSets() {
		ArrayList emptySets = new ArrayList(2);
		for (int j = 0; j < sets.size(); j++) {
			NumberedSet numberedSet = (NumberedSet) sets.get(j);
			if (numberedSet.size() == 0) {
				emptySets.add(numberedSet);
			}
		}
		for (int k = 0; k < emptySets.size(); k++) {
			this.sets.remove(emptySets.get(k));
		}
		emptySets = null;
	}

	public Integer[] getFullSet() {
		// Duplicates are kept, so a value found in two sections appears twice, in section order.
		ArrayList all = new ArrayList();
		for (int i = 0; i < sets.size(); i++) {
			Integer[] sectionValues = ((NumberedSet) sets.get(i)).getFullSet();
			if (sectionValues != null) {
				for (int j = 0; j < sectionValues.length; j++) {
					all.add(sectionValues[j]);
				}
			}
		}
		return (Integer[]) all.toArray(new Integer[all.size()]);
	}

	public int size() {
		int count = 0;
		for (int i = 0; i < sets.size(); i++) {
			count += ((NumberedSet) sets.get(i)).size();
		}
		return count;
	}

	public int sectionsCount() {
		return sets.size();
	}

	public Object clone() {
		// Rebuilds from the " + " text form with this object's bounds, so sections added through
		// addSet with other bounds are re-parsed under these ones.
		return (Object) new SectionedNumberedSet(this.toString(), this.min, this.max);
	}

	public boolean equals(Object o) {
		if (o instanceof SectionedNumberedSet) {
			return this.toCompressedString().equals(((SectionedNumberedSet) o).toCompressedString());
		} else if (o instanceof String) {
			// A string matches if it equals either the compressed or the full text form; any other
			// type falls back to identity.
			return this.toCompressedString().equals((String) o) || this.toString().equals((String) o);
		}
		return super.equals(o);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		int size = sets.size();
		// Empty sections add no text, but a separator follows each non-empty section that is not
		// last in the list, so the result ends in " + " when the last section renders empty.
		for (int i = 0; i < size; i++) {
			String section = sets.get(i).toString();
			if (!"".equals(section)) {
				sb.append(section);
				if (i + 1 < size) {
					sb.append(" "); //$NON-NLS-1$
					sb.append(NUMBERED_SET_SEPARATOR);
					sb.append(" "); //$NON-NLS-1$
				}
			}
		}
		return sb.toString();
	}

	public String toCompressedString() {
		StringBuffer sb = new StringBuffer();
		int size = sets.size();
		for (int i = 0; i < size; i++) {
			String section = ((NumberedSet) sets.get(i)).toCompressedString();
			if (!"".equals(section)) {
				sb.append(section);
				if (i + 1 < size) {
					sb.append(" "); //$NON-NLS-1$
					sb.append(NUMBERED_SET_SEPARATOR);
					sb.append(" "); //$NON-NLS-1$
				}
			}
		}
		return sb.toString();
	}

	/*
	 * XXX Test Code
	 */
	public static void main(String[] args) {
		// Builds instances from sample inputs covering null, empty, out-of-range bounds and
		// misplaced separators; each result is discarded.
		SectionedNumberedSet sNS;

		sNS = new SectionedNumberedSet(null, 1, 10);

		sNS = new SectionedNumberedSet("", 1, 10);

		sNS = new SectionedNumberedSet("1,2,3,4,5,6,7,8,9,10", 1, 10);

		sNS = new SectionedNumberedSet("1,2,3,5,6,7,9,10", 1, 10);

		sNS = new SectionedNumberedSet("10,2,7,3,9,6,5,8,1,4", 1, 10);

		sNS = new SectionedNumberedSet("1-10", 1, 10);

		sNS = new SectionedNumberedSet("1-10", 4, 12);

		sNS = new SectionedNumberedSet("1-10", 0, 8);

		sNS = new SectionedNumberedSet("1-10", 0, 12);

		sNS = new SectionedNumberedSet("1-10", 4, 8);

		sNS = new SectionedNumberedSet("1-10,1-10", 1, 10);

		sNS = new SectionedNumberedSet("1-3,5-10", 1, 10);

		sNS = new SectionedNumberedSet("1-3+5-10", 1, 10);

		sNS = new SectionedNumberedSet("1+3,5-10", 1, 10);

		sNS = new SectionedNumberedSet("1-3,5+10", 1, 10);

		sNS = new SectionedNumberedSet("+1-3,5-10", 1, 10);

		sNS = new SectionedNumberedSet("1-3,5-10+", 1, 10);

		sNS = new SectionedNumberedSet("1+3+5+10", 1, 10);

		sNS = new SectionedNumberedSet("1+3,5+10", 1, 10);
	}
}
