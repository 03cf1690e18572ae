// Stand-in for org.eclipse.ve.internal.java.core.BeanUtilities (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.core;

public class BeanUtilities {
    /** A bean of the Java type {@code javaType} made by allocation {@code allocation}. */
    public static org.eclipse.jem.internal.instantiation.base.IJavaInstance createJavaObject(Object javaType, org.eclipse.emf.ecore.resource.ResourceSet a1, org.eclipse.jem.internal.instantiation.JavaAllocation allocation) {
        return new org.eclipse.jem.internal.instantiation.base.JavaObjectInstance((org.eclipse.jem.java.JavaHelpers) javaType, allocation);
    }
    /** A bean of the Java type {@code javaType} made by the Java expression {@code initString} (its init string). */
    public static org.eclipse.jem.internal.instantiation.base.IJavaInstance createJavaObject(Object javaType, org.eclipse.emf.ecore.resource.ResourceSet resourceSet, java.lang.String initString) {
        return createJavaObject(javaType, resourceSet, initString == null ? null : new org.eclipse.jem.internal.instantiation.InitStringAllocation(initString));
    }
    /** The Java string literal of {@code value} (the init string of a String bean). */
    public static java.lang.String createStringInitString(java.lang.String value) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : value.toCharArray())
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
