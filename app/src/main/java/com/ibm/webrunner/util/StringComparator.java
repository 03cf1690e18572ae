package com.ibm.webrunner.util;

import java.io.Serializable;

public class StringComparator implements Comparator, Serializable {

private final static String COPYRIGHT = "Licensed Material - Property of Example Corp.\nExample Product Version 2.0\n(C) Copyright Example Corp. 1998 - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

/**
 * Compares its two arguments for order.  Returns a negative integer,
 * zero, or a positive integer as the first argument is less than, equal
 * to, or greater than the second.<p>
 *
 * The implementor must ensure that <tt>sgn</tt>(<tt>compare(x, y)</tt>) ==
 * -<tt>sgn</tt>(<tt>compare(y, x)</tt>) for all <tt>x</tt> and <tt>y</tt>.  (This
 * implies that <tt>compare (x, y)</tt> must throw an exception if and only
 * if <tt>compare (y, x)</tt> throws an exception.)<p>
 *
 * The implementor must also ensure that the relation is transitive:
 * ((<tt>compare(x, y)</tt>&gt;0) &amp;&amp; (<tt>compare(y, z)</tt>&gt;0)) implies
 * <tt>compare(x, z)</tt>&gt;0.<p>
 *
 * Finally, the implementer must ensure that <tt>compare(x, y)==0</tt>
 * implies that <tt>sgn(compare(x, z))==sgn(compare(y, z))</tt> for all
 * <tt>z</tt>.<p>
 *
 * It is generally the case, but <i>not</i> strictly required that
 * <tt>(compare(x, y)==0) == (x.equals(y))</tt>.  Generally speaking,
 * any comparator that violates this condition should clearly indicate
 * this fact.  The recommended language is "Note: this comparator
 * imposes orderings that are inconsistent with equals."
 *
 * @return a negative integer, zero, or a positive integer as the
 * 	       first argument is less than, equal to, or greater than the
 *	       second.
 */
public int compare(Object first, Object second) {

	// Null sorts before every non-null value.
	if (first == second) { // identical or null.
		return 0;
	}
	else if (first == null) {
		return -1;
	}
	else if (second == null) {
		return 1;
	}

	// Compares the toString forms by character value, so "10" sorts before "9".
	int result = first.toString().compareTo(second.toString());

	// Reduces the result to -1, 0 or 1.
	return (result < 0 ? -1 : result > 0 ? 1 : 0);
}
}
