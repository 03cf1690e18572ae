// Stand-in for the BiDi language model of the service-flow tooling (com.ibm.etools.sfm.language.model.bidi), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.bidi;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class SetBidiAttributesEnum extends AbstractEnumerator {
	public static final int DEFAULT_MESSAGE_ATTRIBUTES = 0;
	public static final SetBidiAttributesEnum DEFAULT_MESSAGE_ATTRIBUTES_LITERAL = new SetBidiAttributesEnum(DEFAULT_MESSAGE_ATTRIBUTES, "default"); //$NON-NLS-1$
	public static final int RECEIVE_MESSAGE_ATTRIBUTES = 1;
	public static final SetBidiAttributesEnum RECEIVE_MESSAGE_ATTRIBUTES_LITERAL = new SetBidiAttributesEnum(RECEIVE_MESSAGE_ATTRIBUTES, "receive"); //$NON-NLS-1$
	public static final int REPLY_MESSAGE_ATTRIBITES = 2;
	public static final SetBidiAttributesEnum REPLY_MESSAGE_ATTRIBITES_LITERAL = new SetBidiAttributesEnum(REPLY_MESSAGE_ATTRIBITES, "reply"); //$NON-NLS-1$
	private static final SetBidiAttributesEnum[] VALUES_ARRAY = {
		DEFAULT_MESSAGE_ATTRIBUTES_LITERAL,
		RECEIVE_MESSAGE_ATTRIBUTES_LITERAL,
		REPLY_MESSAGE_ATTRIBITES_LITERAL,
	};

	/** The literal with this name (any case), or null. */
	public static SetBidiAttributesEnum get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++)
			if (VALUES_ARRAY[i].getName().equalsIgnoreCase(name)) return VALUES_ARRAY[i];
		return null;
	}

	public static SetBidiAttributesEnum get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private SetBidiAttributesEnum(int value, String name) {
		super(value, name);
	}
}
