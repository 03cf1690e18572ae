// Stand-in for org.eclipse.jst.j2ee.webapplication.AuthConstraint (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class AuthConstraint {
    public org.eclipse.emf.common.util.EList getRoles() { return null; }
    public void setDescription(java.lang.String a0) { }
}
