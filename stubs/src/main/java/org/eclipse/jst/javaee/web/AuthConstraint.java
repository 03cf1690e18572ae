// Stand-in for org.eclipse.jst.javaee.web.AuthConstraint (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.web;

public class AuthConstraint {
    public org.eclipse.emf.common.util.EList getDescriptions() { return null; }
    public org.eclipse.emf.common.util.EList getRoleNames() { return null; }
    public org.eclipse.emf.common.util.EList getRoles() { return null; }
    public void setDescription(java.lang.String a0) { }
}
