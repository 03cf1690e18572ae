/*
 * Adds one legacy-only key, ADD_STRUTS_PORTLET, to the inherited portlet data model property
 * names. Its value is qualified by this interface's name.
 */
package com.ibm.hats.studio.portlet.legacy;

import com.ibm.hats.studio.portlet.PortletDataModelProperties;

public interface LegacyPortletDataModelProperties extends
		PortletDataModelProperties {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/* Extend PortletDataModelProperties */
	public static final String ADD_STRUTS_PORTLET = "LegacyPortletDataModelProperties.ADD_STRUTS_PORTLET"; //$NON-NLS-1$
}
