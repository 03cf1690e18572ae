package com.ibm.hats.jve;

import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.ve.internal.java.codegen.java.IEventDecoderHelper;
import org.eclipse.ve.internal.java.codegen.java.ObjectEventDecoder;
import org.eclipse.ve.internal.jcm.AbstractEventInvocation;
import org.eclipse.ve.internal.jcm.EventInvocation;

public class HostKeyEventDecoder extends ObjectEventDecoder {
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2008.";
	public static final String CLASSNAME = HostKeyEventDecoder.class.getName();

	/**
	 * Constructor for HostKeyEventDecoder.
	 */
	public HostKeyEventDecoder() {
		super();
	}

	/**
	 * Picks the decoder helper for host key events.
	 */
	public IEventDecoderHelper createDecoderHelper(Statement exp) {
		IEventDecoderHelper helper = null;
		AbstractEventInvocation eventInvoc = getEventInvocation();

		// Only a missing statement with a concrete EventInvocation uses the host key helper; all
		// other cases, including a null invocation, use the default helper.
		if (exp == null && eventInvoc instanceof EventInvocation) {
			// No statement and an event invocation: use the host key allocation helper
			helper = new HostKeyAllocationStyleHelper(getBeanPart(), exp, this);
		} else {
			// Otherwise, fall back to the super class (which is ObjectEventDecoder)
			helper = super.createDecoderHelper(exp);
		}

		return helper;
	}
}
