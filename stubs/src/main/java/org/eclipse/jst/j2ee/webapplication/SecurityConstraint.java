// Stand-in for org.eclipse.jst.j2ee.webapplication.SecurityConstraint (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class SecurityConstraint {
    public org.eclipse.emf.common.util.EList getWebResourceCollections() { return null; }
    public void setAuthConstraint(org.eclipse.jst.j2ee.webapplication.AuthConstraint a0) { }
    public void setDisplayName(java.lang.String a0) { }
    public void setUserDataConstraint(org.eclipse.jst.j2ee.webapplication.UserDataConstraint a0) { }
}
