// Stand-in for com.ibm.etools.struts.portlet.wizards.project.StrutsIBMPortletCreationOperation (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.struts.portlet.wizards.project;

public class StrutsIBMPortletCreationOperation {
    public StrutsIBMPortletCreationOperation(Object a0) { }
}
