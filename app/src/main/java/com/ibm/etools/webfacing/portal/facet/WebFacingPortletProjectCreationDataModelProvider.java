package com.ibm.etools.webfacing.portal.facet;

import com.ibm.etools.struts.portlet.wizards.project.StrutsIBMPortletCreationDataModelProvider;
import com.ibm.etools.struts.portlet.wizards.project.StrutsIBMPortletCreationOperation;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class WebFacingPortletProjectCreationDataModelProvider extends StrutsIBMPortletCreationDataModelProvider
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2005, 2006  All Rights Reserved.";
	

	/**
	 * Gets the default data model operation to perform when this pagedelegate is finished. This
	 * default operation will use the data model to create and execute a web project creation
	 * operation.
	 */
	public IDataModelOperation getDefaultOperation() {
		// Uses the Struts portlet creation operation unchanged; the WebFacing setup comes from the
		// facet id and version below.
		StrutsIBMPortletCreationOperation createOp = new StrutsIBMPortletCreationOperation(getDataModel());
		return createOp;
	}

	/**
	 * Gets the default super class for the portlets.
	 * 
	 * @return the default super class.
	 */
	protected String getDefaultPortletSuperClass() {
        return super.getDefaultPortletSuperClass();
	}
	



	/**
	 * This facet id and the version below must match the installed facet definition, or that facet
	 * is not the one being installed.
	 */
	protected String getInstallingFacetId() {
		return "portlet.webfacing";
	}
	
	protected String getValidInstallingFacetVersion() {
		return "9.5";
	}

}
