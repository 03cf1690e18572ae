package com.ibm.hats.rcp.ui.composites;

import org.eclipse.swt.widgets.Composite;

/**
 * Message composite shown after disconnecting; it adds nothing to its superclass.
 */
public class DisconnectComposite extends BaseMessageComposite {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/**
	 * Constructor for DisconnectComposite.
	 * @param parent Composite
	 * @param style int
	 */
	public DisconnectComposite(Composite parent, int style) {
		super(parent, style);
	}
	
}
