// Stand-in for the BiDi language model of the service-flow tooling (com.ibm.etools.sfm.language.model.bidi), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.bidi;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class FieldOrientationEnum extends AbstractEnumerator {
	public static final int DEFAULT = 0;
	public static final FieldOrientationEnum DEFAULT_LITERAL = new FieldOrientationEnum(DEFAULT, "default"); //$NON-NLS-1$
	public static final int LTR = 1;
	public static final FieldOrientationEnum LTR_LITERAL = new FieldOrientationEnum(LTR, "ltr"); //$NON-NLS-1$
	public static final int RTL = 2;
	public static final FieldOrientationEnum RTL_LITERAL = new FieldOrientationEnum(RTL, "rtl"); //$NON-NLS-1$
	private static final FieldOrientationEnum[] VALUES_ARRAY = {
		DEFAULT_LITERAL,
		LTR_LITERAL,
		RTL_LITERAL,
	};

	/** The literal with this name (any case), or null. */
	public static FieldOrientationEnum get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++)
			if (VALUES_ARRAY[i].getName().equalsIgnoreCase(name)) return VALUES_ARRAY[i];
		return null;
	}

	public static FieldOrientationEnum get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private FieldOrientationEnum(int value, String name) {
		super(value, name);
	}
}
