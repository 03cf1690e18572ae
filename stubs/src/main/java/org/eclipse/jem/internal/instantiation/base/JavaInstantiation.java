// Stand-in for org.eclipse.jem.internal.instantiation.base.JavaInstantiation (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.internal.instantiation.base;

public class JavaInstantiation {
    public static org.eclipse.emf.ecore.EStructuralFeature getSFeature(org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance a0, java.lang.String a1) { return null; }
}
