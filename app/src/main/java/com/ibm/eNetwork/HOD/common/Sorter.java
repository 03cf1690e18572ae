package com.ibm.eNetwork.HOD.common;

public abstract class Sorter {
  /** indicates to sort in ascending order */
  public static final int ASCENDING = 0;

  /** indicates to sort in descending order */
  public static final int DESCENDING = 1;

  /** the default sort order is ASCENDING */
  public static final int DEFAULT_ORDER = ASCENDING;

  /** the default comparator is a StringComparator */
  public static final Comparator DEFAULT_COMPARATOR = new StringComparator();

  /**
   * New sorters sort ascending with a plain StringComparator until the caller changes them.
   */
  private int order = DEFAULT_ORDER;
  private Comparator comparator = DEFAULT_COMPARATOR;

  /** The sort method sorts the data array and returns a sorted array
   * of indices.
   * @param data the data that is to be sorted
   * @return an array of indices - the first index identifies the index into
   * data for the object that is the lowest in lexicographic order.
   */
  public abstract int[] sort(Object[] data);

  /** sets the order of this sorter.
   * <b>Valid parameters are:</b><ul>
   * <li>ASCENDING</li>
   * <li>DESCENDING</li>
   * </ul>
   * @param newOrder the new sort order.
   * @return a reference to this sorter.
   */
  public Sorter setSortOrder(int newOrder) {
    // Any value other than ASCENDING is taken as DESCENDING, so order only ever holds one of the
    // two constants.
    if (newOrder == ASCENDING)
      order = ASCENDING;
    else
      order = DESCENDING;
    return this;
  }

  /** Returns the sort order of this sorter.
   * @return the sort order.
   */
  public int getSortOrder() {
    return order;
  }

  /** sets the comparator for this sorter.
   * @param newComparator the new comparator
   * @return the current sorter.
   */
  public Sorter setComparator(Comparator newComparator) {
    // null is accepted here; the sort then fails with a NullPointerException at the first
    // comparison.
    comparator = newComparator;
    return this;
  }

  /** returns the comparator for this sorter.
   * @return the comparator for this sorter.
   */
  public Comparator getComparator() {
    return comparator;
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer(getClass().getName());
    buffer.append("[");
    buffer.append("order=");
    switch (order) {
    case ASCENDING:
      buffer.append("ASCENDING");
      break;
    case DESCENDING:
      buffer.append("DESCENDING");
      break;
    // Not reachable through setSortOrder, since order only ever holds the two known values.
    default:
      buffer.append("unknown");
      break;
    }
    buffer.append(",comparator=" + comparator);
    buffer.append("]");
    return buffer.toString();
  }
}
