package com.ibm.hats.rcp.ui.views;

import org.eclipse.swt.widgets.Composite;

/**
 * Interface for extender(s) for the transformation area. <br>
 * 
 */
public interface ITransformationArea {

    // Copyright information
    public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

    /**
     * The callback that is invoked when the {@link Composite} UI is being created.<br>
     * 
     * @return a custom control to display inside the view
     */
    public Composite setContent();

}
