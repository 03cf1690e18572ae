/*
 * Lets the user edit a ScreenNavigation inside a data-model wizard. createControlArea reads the
 * value stored under the NAVIGATION key from the controller, or makes a fresh ScreenNavigation
 * when none is stored, then hands it to a NavigationComposite and listens to it. propertyChange
 * writes the composite's current navigation back under the same key.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.ScreenNavigation;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.NavigationComposite;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class NavigationPage extends AbstractDataModelWizardPage implements IPropertyChangeListener {

	public static final String Copyright =
		"© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME =
		"com.ibm.hats.studio.wizards.pages.NavigationPage";
	
	private NavigationComposite navigationComposite; 

	public NavigationPage() {
		super(HatsPlugin.getString("navigation_page_title")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("navigation_page_description")); //$NON-NLS-1$
		setTitle(HatsPlugin.getString("navigation_page_title")); //$NON-NLS-1$
		setMessage(HatsPlugin.getString("UCD_30_SCW"));
	}

	protected Composite createControlArea(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());		
		container.setLayoutData(new GridData());

		ScreenNavigation sn = (ScreenNavigation)getController().getData("NAVIGATION");
		// A new default object is used when the model holds no value yet, so the composite is
		// never given null.
		if (sn == null) {
			sn = new ScreenNavigation();
		}
		
		navigationComposite = new NavigationComposite(container, SWT.NONE, sn);
		navigationComposite.addPropertyChangeListener(this);
		verifyPageComplete();	
		return container;		
	}


	public void propertyChange(PropertyChangeEvent e) {
		// Events from any other source are ignored, so only the composite's own changes update the
		// model.
		if (e.getSource().equals(navigationComposite)) {
			updateModel("NAVIGATION", navigationComposite.getNavigation());
		}
	}

}
