// Stand-in for org.eclipse.jem.internal.instantiation.InstantiationFactory (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.internal.instantiation;

public class InstantiationFactory {
    public static final org.eclipse.jem.internal.instantiation.InstantiationFactory eINSTANCE = new InstantiationFactory();
    public org.eclipse.jem.internal.instantiation.PTFieldAccess createPTFieldAccess(org.eclipse.jem.internal.instantiation.PTName a0, Object a1) { return new org.eclipse.jem.internal.instantiation.PTFieldAccess(); }
    /**
     * The name is dropped here; JEM sets it on the new PTName.
     */
    public org.eclipse.jem.internal.instantiation.PTName createPTName(java.lang.String a0) { return new org.eclipse.jem.internal.instantiation.PTName(); }
}
