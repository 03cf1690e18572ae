package com.ibm.hats.rcp.ui.actions;

import com.ibm.hats.rcp.ui.composites.HostKeypadComposite;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;

/**
 * <p>
 * Implements an Eclipse Action that switches the visibility of 
 * a hostkeypad composite when it is run.
 */
public class ShowHostkeypadAction extends Action {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2011.";
	
	protected HostKeypadComposite keypadComposite;
	
	public ShowHostkeypadAction(String text, HostKeypadComposite keypadComposite) {
		// SWT.CHECK makes this a checkbox action, initially checked to match a keypad that starts
		// visible.
		super(text,SWT.CHECK);
		this.keypadComposite = keypadComposite;
		setId(this.getClass().getName());
		setChecked(true);
	} // end of ShowHostkeypadAction constructor
	
	/**
	 * Is the Action enabled
	 * 
	 * @return true if the Action is enabled, false otherwise
	 */
	public boolean isEnabled() {
		return super.isEnabled();
	} // end of method isEnabled

	
	/**
	 * Toggle the visibility of the associated keypadComposite
	 * and update the parent's layouts.
	 * 
	 */
	public void run() {
		// Only the visibility is toggled; the checked state is kept by the checkbox style itself.
		// The parent is packed and the grandparent relaid out so the freed or regained space is
		// reflowed.
		keypadComposite.setVisible(!keypadComposite.getVisible());
		keypadComposite.getParent().pack(true);
		keypadComposite.getParent().layout(true);
		keypadComposite.getParent().getParent().layout(true);
	} // end of method run


} // end of class ShowHostkeypadAction
