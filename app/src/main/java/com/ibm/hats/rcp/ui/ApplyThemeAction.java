package com.ibm.hats.rcp.ui;

import org.eclipse.jface.action.Action;

/**
 * Action with no behaviour of its own beyond its text.
 */
public class ApplyThemeAction extends Action 
{
    private final static String COPYRIGHT = "\u00A9 Copyright Sample Software Ltd. 2007, 2011."; //$NON-NLS-1$

	/**
	 * The name becomes the action text shown in menus or toolbars.
	 */
	public ApplyThemeAction(String name) {
		super(name);
	}
}
