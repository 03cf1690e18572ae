// Stand-in for org.eclipse.jem.internal.instantiation.PTClassInstanceCreation (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.internal.instantiation;

public class PTClassInstanceCreation extends org.eclipse.jem.internal.instantiation.PTExpression {
    public org.eclipse.emf.common.util.EList getArguments() { return null; }
    public java.lang.Object getType() { return null; }
}
