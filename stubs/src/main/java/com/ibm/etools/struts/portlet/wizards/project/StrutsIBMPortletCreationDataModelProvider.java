// Stand-in for com.ibm.etools.struts.portlet.wizards.project.StrutsIBMPortletCreationDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.struts.portlet.wizards.project;

public class StrutsIBMPortletCreationDataModelProvider extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider {
    protected java.lang.String getDefaultPortletSuperClass() { return null; }
}
