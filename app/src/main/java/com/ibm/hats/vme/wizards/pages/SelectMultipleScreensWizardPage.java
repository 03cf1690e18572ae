package com.ibm.hats.vme.wizards.pages;

import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.composites.ScreenSelectionComposite;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * The wizard page of import screen action for importing multiple screens.
 */
public class SelectMultipleScreensWizardPage extends AbstractDataModelWizardPage {

	private final static String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	private ScreenSelectionComposite selectionComposite;

	/**
	 * Create a new select screens wizard page.
	 */
	public SelectMultipleScreensWizardPage() {
		// page name
		super("select screens");
		setTitle(com.ibm.hats.vme.Messages.getString("SelectMultipleScreensWizardPage.selectScreensPageTitle")); //$NON-NLS-1$
		setDescription(com.ibm.hats.vme.Messages.getString("SelectMultipleScreensWizardPage.selectScreensPageDescription")); //$NON-NLS-1$
	}

	/**
	 * Create a new select screens wizard page.
	 * 
	 * @param pageName	page name
	 * @param title	page title
	 * @param titleImage	page title image
	 */
	public SelectMultipleScreensWizardPage(String pageName, String title, ImageDescriptor titleImage) {
		// Unlike the default constructor, this one leaves the page name, title and image entirely
		// to the caller.
		super(pageName, title, titleImage);
	}

	@Override
	protected Composite createControlArea(Composite container) {
		// The project comes from the controller's "PROJECT_FIELD" entry, so the data model must
		// hold an IProject there before this page builds its controls. The composite is returned
		// as the page's control area.
		selectionComposite = new ScreenSelectionComposite(container, SWT.NONE,
				(IProject)getController().getData("PROJECT_FIELD"), null, getContainer().getShell());
		return selectionComposite;
	}
}
