/*
 * Holds the string keys under which facet settings are stored in and read from a WTP IDataModel.
 * Each value is built as the interface's simple name, a dot and the key name, for example
 * IHatsFacetDataModelProperties.earProject.
 */
package com.ibm.hats.wtp.facets;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelProperties;

/**
 * Extending IDataModelProperties lets these keys sit beside the framework's own property names in
 * one data model.
 */
public interface IHatsFacetDataModelProperties extends IDataModelProperties {
	
	public final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public final String earProject = "IHatsFacetDataModelProperties.earProject"; //$NON-NLS-1$
	public final String targetServer = "IHatsFacetDataModelProperties.targetServer"; //$NON-NLS-1$
	public final String application = "IHatsFacetDataModelProperties.application"; //$NON-NLS-1$
	public final String mainConnection = "IHatsFacetDataModelProperties.mainConnection"; //$NON-NLS-1$
	public final String isCreateDefaultMainConnection = "IHatsFacetDataModelProperties.isCreateDefaultMainConnection"; //$NON-NLS-1$
	public final String isAdminSupport = "IHatsFacetDataModelProperties.isAdminSupport"; //$NON-NLS-1$
	public final String isEnptuiSupport = "IHatsFacetDataModelProperties.isEnptuiSupport"; //$NON-NLS-1$
	public final String isPortletSupport = "IHatsFacetDataModelProperties.isPortletSupport"; //$NON-NLS-1$
	/**
	 * This line lacks the final modifier, but interface fields are implicitly public static final,
	 * so isMobileSupport and isLightpenSupport are constants just like the keys around them.
	 */
	public String isMobileSupport = "IHatsFacetDataModelProperties.isMobileSupport"; //$NON-NLS-1$
	public String isLightpenSupport = "IHatsFacetDataModelProperties.isLightpenSupport"; //$NON-NLS-1$
	public final String description = "IHatsFacetDataModelProperties.description"; //$NON-NLS-1$
	public final String certificateFilename = "IHatsFacetDataModelProperties.certificateFilename"; //$NON-NLS-1$
	public final String portletType = "IHatsFacetDataModelProperties.portletType"; //$NON-NLS-1$
}
