package com.ibm.eNetwork.HOD.common;

/**
 * Orders two objects for the sorters: negative when the first comes before the second, zero
 * when they are equal, positive when it comes after.
 */
public interface Comparator {
    /**
     * Only the sign of the result carries meaning, not its size.
     */
    public int compare(Object o1, Object o2);
}
