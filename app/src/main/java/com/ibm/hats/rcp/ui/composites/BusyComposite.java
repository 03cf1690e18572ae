package com.ibm.hats.rcp.ui.composites;

import org.eclipse.swt.widgets.Composite;

/**
 * Message composite shown while busy; it adds nothing to its superclass.
 */
public class BusyComposite extends BaseMessageComposite {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/**
	 * Constructor for BusyComposite.
	 * @param parent Composite
	 * @param style int
	 */
	public BusyComposite(Composite parent, int style) {
		super(parent, style);
	}

}
