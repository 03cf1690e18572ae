package com.ibm.etools.terminal.model.ibmterminal;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>RecoColorType</b></em>'.
 * The colour a screen-recognition attribute matches, with the values of the colour plane (0 to 7; the light variants add 8 and are kept apart as ForeGroundColor.light).
 */
public final class RecoColorType extends AbstractEnumerator {
	/**
	 * The values 0 to 7 are contiguous and match the array order, so a value is its index in
	 * VALUES. A new literal must take the next number, 8.
	 */
	public static final int BLANK = 0;
	public static final int BLUE = 1;
	public static final int GREEN = 2;
	public static final int CYAN = 3;
	public static final int RED = 4;
	public static final int MAGENTA = 5;
	public static final int BROWN = 6;
	public static final int WHITE = 7;

	/**
	 * These names are what get(String) matches, exactly and case-sensitively.
	 */
	public static final RecoColorType BLANK_LITERAL = new RecoColorType(BLANK, "blank"); //$NON-NLS-1$
	public static final RecoColorType BLUE_LITERAL = new RecoColorType(BLUE, "blue"); //$NON-NLS-1$
	public static final RecoColorType GREEN_LITERAL = new RecoColorType(GREEN, "green"); //$NON-NLS-1$
	public static final RecoColorType CYAN_LITERAL = new RecoColorType(CYAN, "cyan"); //$NON-NLS-1$
	public static final RecoColorType RED_LITERAL = new RecoColorType(RED, "red"); //$NON-NLS-1$
	public static final RecoColorType MAGENTA_LITERAL = new RecoColorType(MAGENTA, "magenta"); //$NON-NLS-1$
	public static final RecoColorType BROWN_LITERAL = new RecoColorType(BROWN, "brown"); //$NON-NLS-1$
	public static final RecoColorType WHITE_LITERAL = new RecoColorType(WHITE, "white"); //$NON-NLS-1$

	/**
	 * The literals must be listed in value order, because VALUES is built from this array and
	 * promises that order.
	 */
	private static final RecoColorType[] VALUES_ARRAY = new RecoColorType[] {
		BLANK_LITERAL,
		BLUE_LITERAL,
		GREEN_LITERAL,
		CYAN_LITERAL,
		RED_LITERAL,
		MAGENTA_LITERAL,
		BROWN_LITERAL,
		WHITE_LITERAL,
	};

	/** A public read-only list of all the literals, in value order. */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given name, or null.
	 */
	public static RecoColorType get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RecoColorType result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given value, or null.
	 */
	public static RecoColorType get(int value) {
		// A value of 8 or more gives null, so a light colour must first be split into its colour
		// and the ForeGroundColor light flag: 9 becomes 9 - 8 = 1, BLUE, with light set.
		switch (value) {
			case BLANK: return BLANK_LITERAL;
			case BLUE: return BLUE_LITERAL;
			case GREEN: return GREEN_LITERAL;
			case CYAN: return CYAN_LITERAL;
			case RED: return RED_LITERAL;
			case MAGENTA: return MAGENTA_LITERAL;
			case BROWN: return BROWN_LITERAL;
			case WHITE: return WHITE_LITERAL;
		}
		return null;
	}

	/**
	 * The constructor is private, so the eight literals above are the only ones this class
	 * creates.
	 */
	private RecoColorType(int value, String name) {
		super(value, name);
	}
}
