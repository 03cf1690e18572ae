package com.ibm.hats.rcp.ui.composites;

import org.eclipse.swt.widgets.Composite;

/*
 * Interface for a composite that holds a content composite.
 */
public interface IContainerComposite {
	
	/**
	 * Constant fields of an interface are implicitly public static final.
	 */
	public static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2008.";
	
	// returns the content composite
	public Composite getContent();
	
	// sets the content composite
	public void setContent(Composite content);
}
