// Stand-in for org.eclipse.jst.j2ee.webapplication.WebApp (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class WebApp {
    public org.eclipse.emf.common.util.EList getConstraints() { return null; }
    public org.eclipse.emf.common.util.EList getSecurityRoles() { return null; }
}
