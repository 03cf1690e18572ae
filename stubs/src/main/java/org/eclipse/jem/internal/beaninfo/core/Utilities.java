// Stand-in for org.eclipse.jem.internal.beaninfo.core.Utilities (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.internal.beaninfo.core;

public class Utilities {
    public static org.eclipse.jem.internal.beaninfo.EventSetDecorator getEventSetDecorator(org.eclipse.jem.internal.beaninfo.BeanEvent event) {
        return event == null ? null : event.getEventSetDecorator();
    }
    /** The Java class of qualified name {@code qualifiedName}, in the model package of its Java package. */
    public static org.eclipse.jem.java.JavaClass getJavaClass(java.lang.String qualifiedName, org.eclipse.emf.ecore.resource.ResourceSet a1) {
        // The resource set goes unused here; JEM resolves the class through it.
        org.eclipse.jem.java.JavaClass c = new org.eclipse.jem.java.JavaClass();
        c.setName(qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1));
        org.eclipse.emf.ecore.EPackage p = org.eclipse.emf.ecore.EcoreFactory.eINSTANCE.createEPackage();
        p.setName(qualifiedName.substring(0, Math.max(0, qualifiedName.lastIndexOf('.'))));
        p.getEClassifiers().add(c);
        return c;
    }
}
