// Stand-in for the DBCS language model of the service-flow tooling (com.ibm.etools.sfm.language.model.dbcs), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.dbcs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class NSymbolEnumeration extends AbstractEnumerator {
	public static final int NONE = 0;
	public static final int DBCS = 1;
	public static final int NATIONAL = 2;
	public static final NSymbolEnumeration NONE_LITERAL = new NSymbolEnumeration(NONE, "none"); //$NON-NLS-1$
	public static final NSymbolEnumeration DBCS_LITERAL = new NSymbolEnumeration(DBCS, "dbcs"); //$NON-NLS-1$
	public static final NSymbolEnumeration NATIONAL_LITERAL = new NSymbolEnumeration(NATIONAL, "national"); //$NON-NLS-1$
	private static final NSymbolEnumeration[] VALUES_ARRAY = new NSymbolEnumeration[] {
		NONE_LITERAL,
		DBCS_LITERAL,
		NATIONAL_LITERAL,
	};
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given name, or null. */
	public static NSymbolEnumeration get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}

	public static NSymbolEnumeration get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private NSymbolEnumeration(int value, String name) {
		super(value, name);
	}
}
