package com.ibm.etools.terminal.model.ibmterminal;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>RecoHighlightType</b></em>'.
 * The highlighting a screen-recognition extended field attribute matches, with the values of the extended field plane.
 */
public final class RecoHighlightType extends AbstractEnumerator {
	/**
	 * The values 0 to 3 match the array order. A new literal goes at the end with the next number,
	 * 4.
	 */
	public static final int NORMAL = 0;
	public static final int BLINK = 1;
	public static final int REVERSE = 2;
	public static final int UNDERLINE = 3;

	public static final RecoHighlightType NORMAL_LITERAL = new RecoHighlightType(NORMAL, "normal"); //$NON-NLS-1$
	public static final RecoHighlightType BLINK_LITERAL = new RecoHighlightType(BLINK, "blink"); //$NON-NLS-1$
	public static final RecoHighlightType REVERSE_LITERAL = new RecoHighlightType(REVERSE, "reverse"); //$NON-NLS-1$
	public static final RecoHighlightType UNDERLINE_LITERAL = new RecoHighlightType(UNDERLINE, "underline"); //$NON-NLS-1$

	private static final RecoHighlightType[] VALUES_ARRAY = new RecoHighlightType[] {
		NORMAL_LITERAL,
		BLINK_LITERAL,
		REVERSE_LITERAL,
		UNDERLINE_LITERAL,
	};

	/** A public read-only list of all the literals, in value order. */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given name, or null.
	 */
	public static RecoHighlightType get(String name) {
		// The match is exact and case-sensitive on the lower-case names. A null or unknown name
		// gives null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RecoHighlightType result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given value, or null.
	 */
	public static RecoHighlightType get(int value) {
		// A value outside 0 to 3 gives null rather than an exception.
		switch (value) {
			case NORMAL: return NORMAL_LITERAL;
			case BLINK: return BLINK_LITERAL;
			case REVERSE: return REVERSE_LITERAL;
			case UNDERLINE: return UNDERLINE_LITERAL;
		}
		return null;
	}

	/**
	 * The constructor is private, so the four literals above are the only ones this class creates.
	 */
	private RecoHighlightType(int value, String name) {
		super(value, name);
	}
}
