// Stand-in for org.eclipse.jst.j2ee.common.EjbRefType (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.common;

public class EjbRefType {
    public static final org.eclipse.jst.j2ee.common.EjbRefType SESSION_LITERAL = new EjbRefType();
}
