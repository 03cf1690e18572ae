package com.ibm.webrunner.util;

/**
 * Orders two elements for a Sorter: compare returns a negative integer, zero or a positive
 * integer as the first argument sorts before, with or after the second.
 */
public interface Comparator {

    /**
     * Only the sign counts: -1 and -100 both mean that first sorts before second.
     */
    public int compare(Object first, Object second);
}
