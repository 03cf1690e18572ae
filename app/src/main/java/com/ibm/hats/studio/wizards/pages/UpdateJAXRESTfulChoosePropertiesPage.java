/*
 * Sets the page's title and description from the localized strings Restful_choose_props_page_title
 * and Restful_choose_props_page_desc. Every other method has an empty body, so the page creates no
 * controls and ignores selection, modify and traverse events.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;

public class UpdateJAXRESTfulChoosePropertiesPage extends HWizardPage
		implements SelectionListener, ModifyListener, TraverseListener {

	private final static String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.UpdateJAXRESTfulChoosePropertiesPage"; //$NON-NLS-1$

	public UpdateJAXRESTfulChoosePropertiesPage() {
		super("");
		setTitle(HatsPlugin.getString("Restful_choose_props_page_title"));
		setDescription(HatsPlugin.getString("Restful_choose_props_page_desc"));
	}

	/**
	 * Replaces the inherited setVisible without calling super, so nothing runs when the page is
	 * shown or hidden.
	 */
	public void setVisible(boolean visible) {
		
	}
	
	public void createControl(Composite parent) {
		
	}
	
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	public void widgetSelected(SelectionEvent event) {
	}
	
	public void modifyText(ModifyEvent event) {
	}

	public void keyTraversed (TraverseEvent e) {
	}


}
