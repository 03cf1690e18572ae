// Stand-in for org.eclipse.jst.j2ee.ejb.EJBJar (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.ejb;

public class EJBJar {
    public org.eclipse.emf.common.util.EList getEnterpriseBeans() { return null; }
}
