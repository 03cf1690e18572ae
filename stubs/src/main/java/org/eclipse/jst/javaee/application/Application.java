// Stand-in for org.eclipse.jst.javaee.application.Application (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.application;

public class Application {
    private final org.eclipse.emf.common.util.EList fSecurityRoles = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fModules = new org.eclipse.emf.common.util.BasicEList();
    public boolean containsSecurityRole(java.lang.String a0) { return false; }
    public org.eclipse.emf.common.util.EList getSecurityRoles() { return fSecurityRoles; }
    /** The application's modules (Module), in the descriptor's order. */
    public org.eclipse.emf.common.util.EList getModules() { return fModules; }
}
