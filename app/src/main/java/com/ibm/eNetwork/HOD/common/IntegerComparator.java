package com.ibm.eNetwork.HOD.common;

/**
 * Compares objects as whole numbers: Numbers by value, other objects by the number their text
 * holds. Text that is not a number comes after every number and is compared as text.
 */
public class IntegerComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        // Numbers come first, by value, and other text follows as text. So "10" sorts after "9",
        // and "abc" after both.
        Long l1 = toLong(o1), l2 = toLong(o2);
        if (l1 != null && l2 != null)
            return l1.compareTo(l2);
        if (l1 != null)
            return -1;
        if (l2 != null)
            return 1;
        return String.valueOf(o1).compareTo(String.valueOf(o2));
    }

    private static Long toLong(Object o) {
        // longValue truncates non-integer Numbers, so 2.9 compares equal to 2.
        if (o instanceof Number)
            return new Long(((Number) o).longValue());
        if (o == null)
            return null;
        try {
            // Surrounding spaces are ignored, so " 42 " reads as 42.
            return new Long(Long.parseLong(o.toString().trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
