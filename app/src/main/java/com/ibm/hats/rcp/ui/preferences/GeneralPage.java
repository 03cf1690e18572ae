/*
 * Preference page with no settings: createContents returns an empty composite and init does
 * nothing, so nothing is loaded or stored.
 */
package com.ibm.hats.rcp.ui.preferences;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page used for HATS preferences
 */
public class GeneralPage extends PreferencePage implements IWorkbenchPreferencePage{
	private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	protected Control createContents(Composite parent) {
		// No layout or child controls are added, so the page area stays blank.
		Composite c = new Composite(parent,SWT.NONE);
		return c;
	}

	public void init(IWorkbench workbench) {
		
	}

}
