// Stand-in for org.eclipse.jst.javaee.core.EjbRefType (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.core;

public class EjbRefType {
    public static final int SESSION_LITERAL = 0;
}
