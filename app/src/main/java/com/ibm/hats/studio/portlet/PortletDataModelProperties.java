/*
 * String keys for boolean flags in the portlet data model that choose which parts of a project get
 * converted. Each value repeats the constant's own name with the interface name in front, which
 * keeps the keys distinct from other properties in a shared data model.
 */
package com.ibm.hats.studio.portlet;

public interface PortletDataModelProperties {

    final static String Copyright = "© Copyright Acme Widgets Ltd. 2007, 2013."; //$NON-NLS-1$

    final static String CONVERT_FROM_NEW_PROJECT = "PortletDataModelProperties.CONVERT_FROM_NEW_PROJECT"; //$NON-NLS-1$

    final static String CONVERT_TRANSFORMATION = "PortletDataModelProperties.CONVERT_TRANSFORMATION"; //$NON-NLS-1$

    final static String CONVERT_TEMPLATE = "PortletDataModelProperties.CONVERT_TEMPLATE"; //$NON-NLS-1$

    final static String CONVERT_MACROHANDLER = "PortletDataModelProperties.CONVERT_MACROHANDLER"; //$NON-NLS-1$

    final static String CONVERT_TRANSFORMATION_FRAGMENT = "PortletDataModelProperties.CONVERT_TRANSFORMATION_FRAGMENT"; //$NON-NLS-1$

    final static String CONVERT_CSS = "PortletDataModelProperties.CONVERT_CSS"; //$NON-NLS-1$

}
