package com.ibm.hats.rcp.ui.composites;

import org.eclipse.swt.widgets.Composite;

/**
 * Message composite shown for errors; it adds nothing to its superclass.
 */
public class ErrorComposite extends BaseMessageComposite {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/**
	 * Constructor for ErrorComposite.
	 * @param parent Composite
	 * @param style int
	 */
	public ErrorComposite(Composite parent, int style) {
		super(parent, style);
	}	
}
