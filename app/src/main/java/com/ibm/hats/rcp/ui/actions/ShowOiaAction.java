package com.ibm.hats.rcp.ui.actions;

import com.ibm.hats.rcp.ui.composites.OiaComposite;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;

/**
 * <p>
 * Implements an Eclipse Action that switches the visibility of 
 * an Oia composite when it is run.
 */
public class ShowOiaAction extends Action {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2011.";
	
	protected OiaComposite oiaComposite;
	
	public ShowOiaAction(String text, OiaComposite oiaComposite) {
		// A checkbox action that starts checked, assuming the status area starts visible.
		super(text,SWT.CHECK);
		this.oiaComposite = oiaComposite;
		setId(this.getClass().getName());
		setChecked(true);
	} // end of ShowOiaAction constructor
	
	/**
	 * Toggle the visibility of the associated oiaComposite
	 * and update the parent's layouts.
	 * 
	 */
	public void run() {
		// After the visibility flips, the parent is packed and both levels are relaid out so the
		// window reflows.
		oiaComposite.setVisible(!oiaComposite.getVisible());
		oiaComposite.getParent().pack(true);
		oiaComposite.getParent().layout(true);
		oiaComposite.getParent().getParent().layout(true);
	} // end of method run


} // end of class ShowOiaAction
