// Stand-in for org.eclipse.ve.internal.java.core.BeanUtilities (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.core;

public class BeanUtilities {
    public static org.eclipse.jem.internal.instantiation.base.IJavaInstance createJavaObject(Object a0, org.eclipse.emf.ecore.resource.ResourceSet a1, org.eclipse.jem.internal.instantiation.JavaAllocation a2) { return null; }
    public static org.eclipse.jem.internal.instantiation.base.IJavaInstance createJavaObject(Object a0, org.eclipse.emf.ecore.resource.ResourceSet a1, java.lang.String a2) { return null; }
    public static java.lang.String createStringInitString(java.lang.String a0) { return null; }
}
