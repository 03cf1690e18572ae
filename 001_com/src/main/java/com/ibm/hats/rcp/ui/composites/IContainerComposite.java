/*
 * Contract for a container that exposes its current content composite and lets a caller swap in a
 * new one.
 */
package com.ibm.hats.rcp.ui.composites;

import org.eclipse.swt.widgets.Composite;

public interface IContainerComposite {
	
    final public String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    
    public Composite getContent();
    
    public void setContent(Composite newContent);
}
