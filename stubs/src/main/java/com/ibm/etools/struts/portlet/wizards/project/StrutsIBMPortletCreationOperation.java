// Stand-in for com.ibm.etools.struts.portlet.wizards.project.StrutsIBMPortletCreationOperation (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.struts.portlet.wizards.project;

public class StrutsIBMPortletCreationOperation extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation {
    public StrutsIBMPortletCreationOperation(Object a0) { }
    public org.eclipse.core.runtime.IStatus execute(org.eclipse.core.runtime.IProgressMonitor monitor, org.eclipse.core.runtime.IAdaptable info) { return org.eclipse.core.runtime.Status.OK_STATUS; }
}
