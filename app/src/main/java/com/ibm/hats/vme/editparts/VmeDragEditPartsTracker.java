package com.ibm.hats.vme.editparts;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.DragEditPartsTracker;

/**
 *  Extends the base class to always treat a drag as a move.
 */
public class VmeDragEditPartsTracker extends DragEditPartsTracker {

	/** Copyright notice **/
	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	/**
	 * return an tracker for VME.
	 * 
	 * @param    sourceEditPart  
	 */
    public VmeDragEditPartsTracker(EditPart sourceEditPart) {
		super(sourceEditPart);
	}
    
   /**
    * move mode
    * @return   true for every mode.
    */
	protected boolean isMove() {
    	// Returning true makes a drag with the copy modifier move the parts, just like a plain
    	// drag.
    	return true; // treat all modes the same (copy and move)
    }
   
}
