package com.ibm.eNetwork.HOD.common;

/**
 * Data that a sorter keeps in the order of the array it sorts: each exchange of two array
 * elements is passed on.
 */
public interface Sortable {
    /**
     * Swap the elements at these two indexes to stay in step with the sorted array.
     */
    public void exchange(int first, int second);
}
