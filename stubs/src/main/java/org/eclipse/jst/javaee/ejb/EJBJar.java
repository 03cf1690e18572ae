// Stand-in for org.eclipse.jst.javaee.ejb.EJBJar (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.ejb;

public class EJBJar {
    public org.eclipse.emf.common.util.EList getEnterpriseBeans() { return null; }
}
