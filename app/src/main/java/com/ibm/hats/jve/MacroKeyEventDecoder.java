/*
 * Picks the decoder helper for a macro key event. When there is no statement to decode and the
 * invocation is a plain EventInvocation, it uses MacroKeyAllocationStyleHelper. Every other case
 * falls back to the superclass choice.
 */
package com.ibm.hats.jve;

import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.ve.internal.java.codegen.java.IEventDecoderHelper;
import org.eclipse.ve.internal.java.codegen.java.ObjectEventDecoder;
import org.eclipse.ve.internal.jcm.AbstractEventInvocation;
import org.eclipse.ve.internal.jcm.EventInvocation;

public class MacroKeyEventDecoder extends ObjectEventDecoder {

	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$
	public static final String CLASSNAME = MacroKeyEventDecoder.class.getName();

	public IEventDecoderHelper createDecoderHelper(Statement exp) {
		AbstractEventInvocation fEventInvocation = getEventInvocation();

		// Both conditions must hold. A non-null statement, or any other AbstractEventInvocation
		// subtype, goes to the default helper.
		if (exp == null && fEventInvocation instanceof EventInvocation)
			return new MacroKeyAllocationStyleHelper(getBeanPart(), exp, this);
		else
			return super.createDecoderHelper(exp);
	}
}
