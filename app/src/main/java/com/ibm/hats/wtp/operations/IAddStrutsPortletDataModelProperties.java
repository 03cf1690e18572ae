/*
 * A single key, holding the target server setting for a portlet project data model.
 */
package com.ibm.hats.wtp.operations;

public interface IAddStrutsPortletDataModelProperties extends
		IProjectDataModelProperties {
	
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$
	
	public static final String targetServer = "IAddStrutsPortletDataModelProperties.targetServer"; //$NON-NLS-1$

	


}
