// Stand-in for org.eclipse.jst.j2ee.internal.deploy.J2EEDeployOperation (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.internal.deploy;

public class J2EEDeployOperation {
    public J2EEDeployOperation(org.eclipse.core.resources.IProject[] a0) { }
    /**
     * Deploys nothing and gives null in this stub.
     */
    public java.lang.Object execute(org.eclipse.core.runtime.IProgressMonitor a0, Object a1) { return null; }
}
