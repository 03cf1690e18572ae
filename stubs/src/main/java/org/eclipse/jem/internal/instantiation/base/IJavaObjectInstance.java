// Stand-in for org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.internal.instantiation.base;

public interface IJavaObjectInstance extends org.eclipse.jem.internal.instantiation.base.IJavaInstance {
    default org.eclipse.jem.internal.instantiation.JavaAllocation getAllocation() { return null; }
    default org.eclipse.jem.java.JavaHelpers getJavaType() { return null; }
    default boolean isSetAllocation() { return false; }
}
