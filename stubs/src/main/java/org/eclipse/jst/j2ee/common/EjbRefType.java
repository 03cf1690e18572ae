// Stand-in for org.eclipse.jst.j2ee.common.EjbRefType (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.common;

public class EjbRefType {
    public static final org.eclipse.jst.j2ee.common.EjbRefType SESSION_LITERAL = new EjbRefType();
}
