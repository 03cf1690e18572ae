package com.ibm.etools.terminal.model.ibmterminal;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>MacroScreenType</b></em>'.
 * The role of a screen in a macro: an ordinary screen, the one the macro starts on, or the one it ends on.
 */
public final class MacroScreenType extends AbstractEnumerator {
	/**
	 * Each value is also the literal's index in VALUES_ARRAY. get(int) and VALUES rely on this, so
	 * a new literal goes at the end with the next number.
	 */
	public static final int UNDEFINED = 0;
	public static final int INITIAL = 1;
	public static final int FINAL = 2;

	public static final MacroScreenType UNDEFINED_LITERAL = new MacroScreenType(UNDEFINED, "undefined"); //$NON-NLS-1$
	public static final MacroScreenType INITIAL_LITERAL = new MacroScreenType(INITIAL, "initial"); //$NON-NLS-1$
	public static final MacroScreenType FINAL_LITERAL = new MacroScreenType(FINAL, "final"); //$NON-NLS-1$

	private static final MacroScreenType[] VALUES_ARRAY = new MacroScreenType[] {
		UNDEFINED_LITERAL,
		INITIAL_LITERAL,
		FINAL_LITERAL,
	};

	/** A public read-only list of all the literals, in value order. */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given name, or null.
	 */
	public static MacroScreenType get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MacroScreenType result = VALUES_ARRAY[i];
			// The match is exact and case-sensitive on the lower-case names, so "Initial" gives
			// null, and so does a null name.
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given value, or null.
	 */
	public static MacroScreenType get(int value) {
		switch (value) {
			case UNDEFINED: return UNDEFINED_LITERAL;
			case INITIAL: return INITIAL_LITERAL;
			case FINAL: return FINAL_LITERAL;
		}
		// An unknown value gives null rather than an exception, so callers must check for it.
		return null;
	}

	/**
	 * The constructor is private, so no other code can create further literals.
	 */
	private MacroScreenType(int value, String name) {
		super(value, name);
	}
}
