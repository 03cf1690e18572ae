package com.ibm.hats.rcp.ui.dialogs;

import org.eclipse.jface.preference.PreferenceManager;
import org.osgi.framework.Bundle;

/**
 * <p>
 * This class extends the Preference Manager class for an application.
 * </p>
 */

public class ApplicationPreferenceManager extends PreferenceManager {

	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

	/**
	 * Constructor for the class
	 * 
	 * @param bundle
	 *            Application bundle
	 */
	public ApplicationPreferenceManager(Bundle bundle) {
	}

}
