// Stand-in for org.eclipse.jst.javaee.ejb.EJBJar (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.ejb;

public class EJBJar {
    private final org.eclipse.emf.common.util.EList fEnterpriseBeans = new org.eclipse.emf.common.util.BasicEList();
    public org.eclipse.emf.common.util.EList getEnterpriseBeans() { return fEnterpriseBeans; }
}
