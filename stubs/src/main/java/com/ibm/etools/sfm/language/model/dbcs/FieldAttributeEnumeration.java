// Stand-in for the DBCS language model of the service-flow tooling (com.ibm.etools.sfm.language.model.dbcs), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.dbcs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class FieldAttributeEnumeration extends AbstractEnumerator {
	public static final int NONE = 0;
	public static final int SBCS = 1;
	public static final int DBCS = 2;
	public static final int GRAPHIC = 3;
	public static final FieldAttributeEnumeration NONE_LITERAL = new FieldAttributeEnumeration(NONE, "none"); //$NON-NLS-1$
	public static final FieldAttributeEnumeration SBCS_LITERAL = new FieldAttributeEnumeration(SBCS, "sbcs"); //$NON-NLS-1$
	public static final FieldAttributeEnumeration DBCS_LITERAL = new FieldAttributeEnumeration(DBCS, "dbcs"); //$NON-NLS-1$
	public static final FieldAttributeEnumeration GRAPHIC_LITERAL = new FieldAttributeEnumeration(GRAPHIC, "graphic"); //$NON-NLS-1$
	private static final FieldAttributeEnumeration[] VALUES_ARRAY = new FieldAttributeEnumeration[] {
		NONE_LITERAL,
		SBCS_LITERAL,
		DBCS_LITERAL,
		GRAPHIC_LITERAL,
	};
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given name, or null. */
	public static FieldAttributeEnumeration get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}

	public static FieldAttributeEnumeration get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private FieldAttributeEnumeration(int value, String name) {
		super(value, name);
	}
}
