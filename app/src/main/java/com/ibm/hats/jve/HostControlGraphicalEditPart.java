/*
 * Edit part for a host control that adds no behavior of its own, passing its model object straight
 * to the SWT control edit part.
 */
package com.ibm.hats.jve;

import org.eclipse.ve.internal.swt.ControlGraphicalEditPart;

public class HostControlGraphicalEditPart extends ControlGraphicalEditPart {
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2008.";
	public static final String CLASSNAME = HostControlGraphicalEditPart.class.getName();

	/**
	 * Constructor for HostControlGraphicalEditPart.
	 */
	public HostControlGraphicalEditPart(Object aPart) {
		super(aPart);
	}

}
