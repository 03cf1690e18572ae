/*
 * An empty Composite that only passes its parent and style on to Composite.
 */
package com.ibm.hats.rcp.ui.composites;

import org.eclipse.swt.widgets.Composite;

public class MessageWithProgressComposite extends Composite
{
	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2008.";

	public MessageWithProgressComposite(Composite parent, int style) {
		super(parent, style);				
	}
	
}
