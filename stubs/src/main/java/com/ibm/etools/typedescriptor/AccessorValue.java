// Stand-in for the type descriptor model of the tooling (com.ibm.etools.typedescriptor), not on any public registry: only the members this project calls.
package com.ibm.etools.typedescriptor;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** How a described field may be accessed; the values are those of the screen field access codes. */
public final class AccessorValue extends AbstractEnumerator {
	public static final int READ_ONLY = 0;
	public static final int WRITE_ONLY = 1;
	public static final int READ_WRITE = 2;
	public static final int NO_ACCESS = 3;
	public static final AccessorValue READ_ONLY_LITERAL = new AccessorValue(READ_ONLY, "readOnly"); //$NON-NLS-1$
	public static final AccessorValue WRITE_ONLY_LITERAL = new AccessorValue(WRITE_ONLY, "writeOnly"); //$NON-NLS-1$
	public static final AccessorValue READ_WRITE_LITERAL = new AccessorValue(READ_WRITE, "readWrite"); //$NON-NLS-1$
	public static final AccessorValue NO_ACCESS_LITERAL = new AccessorValue(NO_ACCESS, "noAccess"); //$NON-NLS-1$
	private static final AccessorValue[] VALUES_ARRAY = { READ_ONLY_LITERAL, WRITE_ONLY_LITERAL, READ_WRITE_LITERAL, NO_ACCESS_LITERAL };

	public static AccessorValue get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	public static AccessorValue get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++)
			if (VALUES_ARRAY[i].getName().equals(name)) return VALUES_ARRAY[i];
		return null;
	}

	private AccessorValue(int value, String name) {
		super(value, name);
	}
}
