// Stand-in for org.eclipse.jst.javaee.web.AuthConstraint (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.web;

public class AuthConstraint {
    private final org.eclipse.emf.common.util.EList fDescriptions = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fRoleNames = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fRoles = new org.eclipse.emf.common.util.BasicEList();
    public org.eclipse.emf.common.util.EList getDescriptions() { return fDescriptions; }
    public org.eclipse.emf.common.util.EList getRoleNames() { return fRoleNames; }
    public org.eclipse.emf.common.util.EList getRoles() { return fRoles; }
    public void setDescription(java.lang.String a0) { }
}
