/*
 * A wizard page that sets its title and description from localized resource strings and does
 * nothing more: every overridden and listener method has an empty body, so it builds no controls
 * and reacts to no events.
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

public class CreateJAXRESTfulChoosePropertiesPage extends HWizardPage  implements SelectionListener,  
ModifyListener, TraverseListener {
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.CreateJAXRESTfulChoosePropertiesPage";	
	private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";	
	
	public CreateJAXRESTfulChoosePropertiesPage() {
		super("");
		setTitle(HatsPlugin.getString("Restful_choose_props_page_title"));
		setDescription(HatsPlugin.getString("Restful_choose_props_page_desc"));
	}
	
	/**
	 * The empty override means the inherited setVisible is never invoked for this page.
	 */
	@Override
	public void setVisible(boolean visible) {
	}
	
	/**
	 * Builds no widgets and calls no setControl.
	 */
	@Override
	public void createControl(Composite parent) {
	}
	
	protected void createSeparator(Composite parent) {
	}

	public void widgetDefaultSelected(SelectionEvent e) { }
	public void widgetSelected(SelectionEvent e) { }
	public void modifyText(ModifyEvent e) { }
	protected void verifyPageComplete() {}
    public void keyTraversed(TraverseEvent e) { }
}
