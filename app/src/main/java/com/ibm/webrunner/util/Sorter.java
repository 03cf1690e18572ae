package com.ibm.webrunner.util;

import java.io.Serializable;

/**
 * Sorters are used to sort objects to a particular order.
 */
public abstract class Sorter implements Serializable {

	/** Sort order ascending. */
	public final static int ASCENDING = 0;

	/** Sort order descending. */
	public final static int DESCENDING = 1;

	/** Default sort order. */
	public final static int DEFAULT_ORDER = ASCENDING;

	// default comparator.
	public static final Comparator DEFAULT_COMPARATOR = new StringComparator();

	// the hidden data.
	private int fOrder = DEFAULT_ORDER; // sort order
	/**
	 * The default is one shared StringComparator for all sorters.
	 */
	private Comparator fComparator = DEFAULT_COMPARATOR; // element comparator

	/**
	 * Default constructor. Sort order defaults to ascending and element
	 * comparator is StringComparator.
	 */
	protected Sorter() {
		super();
	}

	/**
	 * Method to do the sorting.
	 * <p>
	 * The array is sorted in place, and an array holding the original
	 * indices of the sorted elements is returned.
	 * 
	 * <P>
	 * <FONT color="#990000">Throw:</FONT> ClassCastException - if any cannot be
	 * compared to any other element in the array.
	 * 
	 * @result Sorted array of integers.
	 */
	public abstract int[] sort(Object[] array);

	/**
	 * Set the order of the sort.
	 * 
	 * @param order
	 *            one of ASCENDING or DESCENDING
	 */
	public void setSortOrder(int order) {
		// Any value other than ASCENDING is stored as DESCENDING, so fOrder is only ever 0 or 1.
		if (order ==  ASCENDING) {
			fOrder = ASCENDING;
		} else {
			fOrder = DESCENDING;
		}
	}

	/**
	 * Get the current order of the sort. Either ASCENDING or DESCENDING.
	 */
	public int getSortOrder() {
		return fOrder;
	}

	/**
	 * Set the comparator.
	 */
	public Sorter setComparator(Comparator comparator) {
		// A null comparator is stored as given, and sort throws when it compares.
		fComparator = comparator;
		// Returns this so calls can be chained.
		return this;
	}

	/**
	 * Get the current comparator.
	 */
	public Comparator getComparator() {
		return fComparator;
	}

	/**
	 * Return a string representation of this instance.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer(this.getClass().getName());
		buf.append("[");
		buf.append("order=");
		switch(fOrder) {
		case ASCENDING:
			buf.append("ASCENDING");
			break;
		case DESCENDING:
			buf.append("DESCENDING");
			break;
		default:
			buf.append("unknown");
		}
		buf.append(",comparator=" + fComparator);
		buf.append("]");
		return buf.toString();
	}
}
