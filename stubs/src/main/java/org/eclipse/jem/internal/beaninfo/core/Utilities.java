// Stand-in for org.eclipse.jem.internal.beaninfo.core.Utilities (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.internal.beaninfo.core;

public class Utilities {
    public static org.eclipse.jem.internal.beaninfo.EventSetDecorator getEventSetDecorator(org.eclipse.jem.internal.beaninfo.BeanEvent a0) { return null; }
    public static org.eclipse.jem.java.JavaClass getJavaClass(java.lang.String a0, org.eclipse.emf.ecore.resource.ResourceSet a1) { return null; }
}
