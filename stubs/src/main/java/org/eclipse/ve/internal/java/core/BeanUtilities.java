// Stand-in for org.eclipse.ve.internal.java.core.BeanUtilities (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.core;

public class BeanUtilities {
    /** A bean of the Java type {@code a0} made by allocation {@code a2}. */
    public static org.eclipse.jem.internal.instantiation.base.IJavaInstance createJavaObject(Object a0, org.eclipse.emf.ecore.resource.ResourceSet a1, org.eclipse.jem.internal.instantiation.JavaAllocation a2) {
        return new org.eclipse.jem.internal.instantiation.base.JavaObjectInstance((org.eclipse.jem.java.JavaHelpers) a0, a2);
    }
    /** A bean of the Java type {@code a0} made by the Java expression {@code a2} (its init string). */
    public static org.eclipse.jem.internal.instantiation.base.IJavaInstance createJavaObject(Object a0, org.eclipse.emf.ecore.resource.ResourceSet a1, java.lang.String a2) {
        return createJavaObject(a0, a1, a2 == null ? null : new org.eclipse.jem.internal.instantiation.InitStringAllocation(a2));
    }
    /** The Java string literal of {@code a0} (the init string of a String bean). */
    public static java.lang.String createStringInitString(java.lang.String a0) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : a0.toCharArray())
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default: sb.append(c);
            }
        return sb.append('"').toString();
    }
}
