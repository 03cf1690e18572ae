// Stand-in for org.eclipse.jem.internal.instantiation.PTClassInstanceCreation (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.internal.instantiation;

public class PTClassInstanceCreation extends org.eclipse.jem.internal.instantiation.PTExpression {
    private final org.eclipse.emf.common.util.EList fArguments = new org.eclipse.emf.common.util.BasicEList();
    public org.eclipse.emf.common.util.EList getArguments() { return fArguments; }
    /**
     * Always null here; JEM answers the name of the class being created.
     */
    public java.lang.Object getType() { return null; }
}
