package com.ibm.hats.studio.jve;

import org.eclipse.ve.internal.swt.ControlGraphicalEditPart;

/**
 * The GEF EditPart for host controls.
 * 
 * This class is a subclass of ControlGraphicalEditPart.
 */
public class HostControlGraphicalEditPart extends ControlGraphicalEditPart {

	/**
	 * 
	 * @param model
	 * 				Model associated with this EditPart.
	 */
	public HostControlGraphicalEditPart(Object model) {
		// Adds no behaviour of its own; the model is passed unchanged to ControlGraphicalEditPart.
		super(model);
	}	
}
