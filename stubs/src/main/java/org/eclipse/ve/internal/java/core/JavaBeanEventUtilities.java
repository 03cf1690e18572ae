// Stand-in for org.eclipse.ve.internal.java.core.JavaBeanEventUtilities (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.core;

public class JavaBeanEventUtilities {
    public static java.lang.Object addCallback(org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance a0, org.eclipse.jem.internal.beaninfo.EventSetDecorator a1, org.eclipse.jem.java.Method a2) { return null; }
    public static org.eclipse.jem.internal.beaninfo.BeanEvent getEvent(org.eclipse.jem.java.JavaClass a0, org.eclipse.jem.java.JavaClass a1, Object a2) { return null; }
}
