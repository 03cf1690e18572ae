// Stand-in for the BiDi language model of the service-flow tooling (com.ibm.etools.sfm.language.model.bidi), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.bidi;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class TextTypeEnum extends AbstractEnumerator {
	public static final int DEFAULT = 0;
	public static final TextTypeEnum DEFAULT_LITERAL = new TextTypeEnum(DEFAULT, "default"); //$NON-NLS-1$
	public static final int LOGICAL = 1;
	public static final TextTypeEnum LOGICAL_LITERAL = new TextTypeEnum(LOGICAL, "logical"); //$NON-NLS-1$
	public static final int VISUAL = 2;
	public static final TextTypeEnum VISUAL_LITERAL = new TextTypeEnum(VISUAL, "visual"); //$NON-NLS-1$
	private static final TextTypeEnum[] VALUES_ARRAY = {
		DEFAULT_LITERAL,
		LOGICAL_LITERAL,
		VISUAL_LITERAL,
	};

	/** The literal with this name (any case), or null. */
	public static TextTypeEnum get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++)
			if (VALUES_ARRAY[i].getName().equalsIgnoreCase(name)) return VALUES_ARRAY[i];
		return null;
	}

	public static TextTypeEnum get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private TextTypeEnum(int value, String name) {
		super(value, name);
	}
}
