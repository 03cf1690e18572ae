// Stand-in for com.ibm.etools.struts.util.StrutsArtifactEdit (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.struts.util;

public class StrutsArtifactEdit {
    public void dispose() { }
    public static com.ibm.etools.struts.util.StrutsArtifactEdit getStrutsArtifactEditForWrite(org.eclipse.core.resources.IFile a0) { return null; }
    public com.ibm.etools.struts.emf.strutsconfig.StrutsConfig getStrutsConfig() { return null; }
    public java.lang.Object saveIfNecessary(org.eclipse.core.runtime.IProgressMonitor a0) { return null; }
}
