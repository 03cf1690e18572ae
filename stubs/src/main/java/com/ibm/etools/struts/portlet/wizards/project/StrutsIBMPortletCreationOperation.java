// Stand-in for com.ibm.etools.struts.portlet.wizards.project.StrutsIBMPortletCreationOperation (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.struts.portlet.wizards.project;

public class StrutsIBMPortletCreationOperation extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation {
    public StrutsIBMPortletCreationOperation(Object a0) { }
    public org.eclipse.core.runtime.IStatus execute(org.eclipse.core.runtime.IProgressMonitor monitor, org.eclipse.core.runtime.IAdaptable info) { return org.eclipse.core.runtime.Status.OK_STATUS; }
}
