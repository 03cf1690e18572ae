/*
 * Picks the code-generation helper for host key events.
 */
package com.ibm.hats.studio.jve;

import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.ve.internal.java.codegen.java.IEventDecoderHelper;
import org.eclipse.ve.internal.java.codegen.java.ObjectEventDecoder;
import org.eclipse.ve.internal.jcm.AbstractEventInvocation;
import org.eclipse.ve.internal.jcm.EventInvocation;

/**
 * Host key event decoder.
 * 
 */
public class HostKeyEventDecoder extends ObjectEventDecoder {

	/**
	 * See also:
	 * org.eclipse.ve.internal.java.codegen.java.ObjectEventDecoder.createDecoderHelper(Statement)
	 */
	public IEventDecoderHelper createDecoderHelper(Statement exp) {
		AbstractEventInvocation fEventInvocation = getEventInvocation();
		// The host-key helper is used only when there is no statement to decode and the invocation
		// is a plain EventInvocation. Its generator writes a widgetSelected body that sends the
		// receiver's getCommand() result to the session service. Every other case falls back to
		// the inherited helper.
		return exp == null && fEventInvocation instanceof EventInvocation ? (IEventDecoderHelper)new HostKeyAllocationStyleHelper(getBeanPart(), exp, this) : super.createDecoderHelper(exp);
	}
}
