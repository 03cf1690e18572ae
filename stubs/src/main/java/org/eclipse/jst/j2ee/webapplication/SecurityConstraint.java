// Stand-in for org.eclipse.jst.j2ee.webapplication.SecurityConstraint (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.webapplication;

public class SecurityConstraint {
    private final org.eclipse.emf.common.util.EList fWebResourceCollections = new org.eclipse.emf.common.util.BasicEList();
    public org.eclipse.emf.common.util.EList getWebResourceCollections() { return fWebResourceCollections; }
    /**
     * This and the other setters drop their argument, unlike the WTP model.
     */
    public void setAuthConstraint(org.eclipse.jst.j2ee.webapplication.AuthConstraint a0) { }
    public void setDisplayName(java.lang.String a0) { }
    public void setUserDataConstraint(org.eclipse.jst.j2ee.webapplication.UserDataConstraint a0) { }
}
