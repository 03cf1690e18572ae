package com.ibm.etools.webfacing.portal.wizard;

import com.ibm.etools.iseries.webfacing.portal.messages.WebFacingPortalWizard;
import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationPage;
import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard;
import com.ibm.etools.webfacing.portal.WebFacingPortalPlugin;
import com.ibm.etools.webfacing.portal.WebFacingPortletImagePlugin;
import com.ibm.etools.webfacing.portal.facet.WebFacingPortletProjectCreationDataModelProvider;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class WebFacingPortletProjectWizard extends PortletComponentCreationWizard
{
	public static final String Copyright = "\u00ef\u00bf\u00bd Copyright IBM Corp. 2002, 2012  All Rights Reserved.";

	private PortletComponentCreationPage firstPage_ = null;
	
	/**
	 * We do not add a page here; after the default initialization we only
	 * set the window title.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		super.init(workbench, selection);
		setWindowTitle(WebFacingPortalWizard.WIZARD_TITLE);
	}
	
	protected ImageDescriptor getDefaultPageImageDescriptor() {
		return WebFacingPortletImagePlugin.NEW_WZ; 
	}

	protected IWizardPage createFirstPage() {
		IWizardPage page =  super.createFirstPage();
		page.setTitle(WebFacingPortalWizard.WIZARD_TITLE);
		page.setDescription(WebFacingPortalWizard.WF_PORTLET_PROJECT_PAGE_DESP);
		page.setImageDescriptor(WebFacingPortletImagePlugin.NEW_WZ);

		if (page instanceof PortletComponentCreationPage)
		{
			firstPage_ = (PortletComponentCreationPage)page;
			// The help ID is set only when the first page is a PortletComponentCreationPage;
			// otherwise firstPage_ stays null and no pages are skipped.
			firstPage_.setInfopopID(WebFacingPortalPlugin.HELPPREFIX+"portal0000");
		}
		return page;
	}
	
	/**
	 * In basic mode, skips forward past the parent wizard's pages until it reaches one that
	 * isWebfacingPage accepts, or reaches the end (null).
	 */
	public IWizardPage getNextPage(IWizardPage currentPage)
	{
		IWizardPage nextPage = super.getNextPage(currentPage);
		
		/**
		 * If they are not using an advanced project, we want to bypass some of
		 * the pages using 'nextPage'
		 */
		if (firstPage_ != null && ! firstPage_.isUseAdvanced())
		{
			/**
			 * move through the pages until this is a page we want to keep.
			 */
			while (nextPage != null && (! isWebfacingPage(nextPage)))
				nextPage = super.getNextPage(nextPage);
		}
		return nextPage;
	}
	

	/**
	 * Return true if this is one of our pages we want to keep in the wizard
	 * flow when not using advanced mode.
	 */
	private boolean isWebfacingPage(IWizardPage page)
	{
		// Matches exact page names; renaming any of these pages removes it from the basic-mode
		// flow.
		String pageName = page.getName();
		if ("CLCommandPage".compareTo(pageName)== 0 ||
			"FinishProjectPage".compareTo(pageName)==0 ||
			"SourcePage".compareTo(pageName)==0 ||
			"StylePage".compareTo(pageName)==0)
			return true;
		
		return false;
	}


	public boolean performFinish()
	{
	    boolean rc=super.performFinish();
	
	    return rc;
	}

	@Override
	protected String getFinalPerspectiveID() {
		// Let's switch to the WebFacing perspective after finish
		return "com.ibm.etools.webfacing.WebFacingPerspective";
	}
	
	@Override
	protected IDataModel createDataModel() {
		// The wizard listens to its own model so that model changes reach this wizard.
		IDataModel model = DataModelFactory.createDataModel(new WebFacingPortletProjectCreationDataModelProvider());
		model.addListener(this);
		return model;
	}
}
