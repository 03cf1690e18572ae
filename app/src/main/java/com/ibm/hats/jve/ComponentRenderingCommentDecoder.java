/*
 * An SWT control decoder that adds no behaviour of its own; its one override forwards
 * initialization unchanged, so decoding works exactly as for any SWT control.
 */
package com.ibm.hats.jve;

import org.eclipse.ve.internal.swt.codegen.SWTControlDecoder;

public class ComponentRenderingCommentDecoder extends SWTControlDecoder {

	// ====================================================
	// class info
	// ====================================================
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2008."; //$NON-NLS-1$
	public static final String CLASSNAME = ComponentRenderingCommentDecoder.class.getName();
	
	/**
	 * Initialize the decoder; delegates to the superclass.
	 */
	protected void initialDecoderHelper() {
		super.initialDecoderHelper();
	}

}
