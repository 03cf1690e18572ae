// Stand-in for org.eclipse.jst.javaee.web.SecurityConstraint (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.web;

public class SecurityConstraint {
    private final org.eclipse.emf.common.util.EList fDisplayNames = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fWebResourceCollections = new org.eclipse.emf.common.util.BasicEList();
    public org.eclipse.emf.common.util.EList getDisplayNames() { return fDisplayNames; }
    public org.eclipse.emf.common.util.EList getWebResourceCollections() { return fWebResourceCollections; }
    /**
     * This and setUserDataConstraint ignore their argument in this stub; the model stores both.
     */
    public void setAuthConstraint(Object a0) { }
    public void setDisplayName(java.lang.String a0) { }
    public void setUserDataConstraint(Object a0) { }
}
