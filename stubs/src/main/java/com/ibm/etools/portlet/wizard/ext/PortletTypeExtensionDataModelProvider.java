// Stand-in for com.ibm.etools.portlet.wizard.ext.PortletTypeExtensionDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portlet.wizard.ext;

public class PortletTypeExtensionDataModelProvider extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider {
}
