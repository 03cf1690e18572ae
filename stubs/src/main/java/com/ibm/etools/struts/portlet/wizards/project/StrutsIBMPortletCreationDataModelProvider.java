// Stand-in for com.ibm.etools.struts.portlet.wizards.project.StrutsIBMPortletCreationDataModelProvider (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.struts.portlet.wizards.project;

public class StrutsIBMPortletCreationDataModelProvider extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider {
    protected java.lang.String getDefaultPortletSuperClass() { return null; }
}
