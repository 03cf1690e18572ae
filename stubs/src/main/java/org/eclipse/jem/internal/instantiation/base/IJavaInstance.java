// Stand-in for org.eclipse.jem.internal.instantiation.base.IJavaInstance (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.internal.instantiation.base;

public interface IJavaInstance extends org.eclipse.emf.ecore.EObject {
    default org.eclipse.jem.internal.instantiation.JavaAllocation getAllocation() { return null; }
    default boolean isParseTreeAllocation() { return false; }
}
