// Stand-in for org.eclipse.jst.javaee.core.EjbRefType (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.core;

public class EjbRefType {
    public static final int SESSION_LITERAL = 0;
}
