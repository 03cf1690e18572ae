// Stand-in for org.eclipse.jem.internal.instantiation.base.JavaInstantiation (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.internal.instantiation.base;

public class JavaInstantiation {
    /**
     * Always null here; JEM answers the named feature of the instance's class.
     */
    public static org.eclipse.emf.ecore.EStructuralFeature getSFeature(org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance a0, java.lang.String a1) { return null; }
}
