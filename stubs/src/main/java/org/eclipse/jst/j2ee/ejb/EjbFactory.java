// Stand-in for org.eclipse.jst.j2ee.ejb.EjbFactory (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.ejb;

public class EjbFactory {
    public static final org.eclipse.jst.j2ee.ejb.EjbFactory eINSTANCE = new EjbFactory();
    public org.eclipse.jst.j2ee.ejb.Session createSession() { return new org.eclipse.jst.j2ee.ejb.Session(); }
}
