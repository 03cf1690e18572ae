package com.ibm.etools.iseries.webfacing.portal.messages;

/**
 * The texts of the WebFacing portlet project wizard.
 */
public class WebFacingPortalWizard
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2012  All Rights Reserved.";

	/** The title of the wizard window and of its first page. */
	public static final String WIZARD_TITLE = "New WebFacing Portlet Project"; //$NON-NLS-1$

	/** The description of the first page. */
	public static final String WF_PORTLET_PROJECT_PAGE_DESP = "Create a portlet project that runs WebFacing applications in a portal."; //$NON-NLS-1$

	/**
	 * The class only holds static texts, so the private constructor keeps anyone from creating an
	 * instance.
	 */
	private WebFacingPortalWizard()
	{
	}
}
