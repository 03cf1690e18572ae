/*
 * Attaches a help context ID to an SWT control, menu or menu item by passing it to the workbench
 * help system.
 */
package com.ibm.hats.studio.misc;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.PlatformUI;

public class InfopopUtil {

	private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; 

	/**
	 * Each overload only forwards to the workbench help system, so a running workbench is needed
	 * when it is called.
	 */
	public static void setHelp(Control w, String context) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(w, context);
	}
	
	public static void setHelp(Menu w, String context) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(w, context);
	}
	
	public static void setHelp(MenuItem w, String context) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(w, context);
	}

}
