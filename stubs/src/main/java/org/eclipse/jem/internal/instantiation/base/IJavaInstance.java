// Stand-in for org.eclipse.jem.internal.instantiation.base.IJavaInstance (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.internal.instantiation.base;

public interface IJavaInstance extends org.eclipse.emf.ecore.EObject {
    default org.eclipse.jem.internal.instantiation.JavaAllocation getAllocation() { return null; }
    default boolean isParseTreeAllocation() { return false; }
}
