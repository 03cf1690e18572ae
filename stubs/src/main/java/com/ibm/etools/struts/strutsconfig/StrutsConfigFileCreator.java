// Stand-in for com.ibm.etools.struts.strutsconfig.StrutsConfigFileCreator (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.struts.strutsconfig;

public class StrutsConfigFileCreator {
    public StrutsConfigFileCreator(int a0) { }
    public java.lang.Object writeTo(org.eclipse.core.resources.IFile a0, org.eclipse.core.runtime.IProgressMonitor a1) throws org.eclipse.core.runtime.CoreException { return null; }
}
