/*
 * Picks the code-generation helper for macro key events.
 */
package com.ibm.hats.studio.jve;

import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.ve.internal.java.codegen.java.IEventDecoderHelper;
import org.eclipse.ve.internal.java.codegen.java.ObjectEventDecoder;
import org.eclipse.ve.internal.jcm.AbstractEventInvocation;
import org.eclipse.ve.internal.jcm.EventInvocation;

/**
 * Macro key event decoder.
 * 
 */
public class MacroKeyEventDecoder extends ObjectEventDecoder {

	/**
	 * See also:
	 * org.eclipse.ve.internal.java.codegen.java.ObjectEventDecoder.createDecoderHelper(Statement)
	 */
	public IEventDecoderHelper createDecoderHelper(Statement exp) {
		AbstractEventInvocation fEventInvocation = getEventInvocation();
		// The macro-key helper is used only when there is no statement to decode and the
		// invocation is a plain EventInvocation. Its generator writes a widgetSelected body that
		// calls playMacro with the receiver's getMacroName(). Other cases use the inherited
		// helper.
		return exp == null && fEventInvocation instanceof EventInvocation ? (IEventDecoderHelper)new MacroKeyAllocationStyleHelper(getBeanPart(), exp, this) : super.createDecoderHelper(exp);
	}
}
