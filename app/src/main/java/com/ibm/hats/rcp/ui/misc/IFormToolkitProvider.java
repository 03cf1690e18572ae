package com.ibm.hats.rcp.ui.misc;

import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Provides a hook to share a FormToolkit instance across all FormPageDialogs
 * for a session.
 */
public interface IFormToolkitProvider {
	/**
	 * The copyright string.
	 */
	public final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$
	/**
	 * Should return the same toolkit for the whole session so dialogs share it.
	 */
	FormToolkit getFormToolkit();
}
