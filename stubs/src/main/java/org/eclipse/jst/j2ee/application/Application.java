// Stand-in for org.eclipse.jst.j2ee.application.Application (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.application;

public class Application {
    public boolean containsSecurityRole(java.lang.String a0) { return false; }
    public org.eclipse.emf.common.util.EList getSecurityRoles() { return null; }
}
