// Stand-in for org.eclipse.jst.javaee.web.SecurityConstraint (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.web;

public class SecurityConstraint {
    public org.eclipse.emf.common.util.EList getDisplayNames() { return null; }
    public org.eclipse.emf.common.util.EList getWebResourceCollections() { return null; }
    public void setAuthConstraint(Object a0) { }
    public void setDisplayName(java.lang.String a0) { }
    public void setUserDataConstraint(Object a0) { }
}
