// Stand-in for org.eclipse.jst.j2ee.webapplication.AuthConstraint (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.webapplication;

public class AuthConstraint {
    private final org.eclipse.emf.common.util.EList fRoles = new org.eclipse.emf.common.util.BasicEList();
    public org.eclipse.emf.common.util.EList getRoles() { return fRoles; }
    /**
     * Drops the description, which the WTP model object keeps.
     */
    public void setDescription(java.lang.String a0) { }
}
