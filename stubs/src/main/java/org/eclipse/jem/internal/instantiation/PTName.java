// Stand-in for org.eclipse.jem.internal.instantiation.PTName (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.internal.instantiation;

public class PTName extends org.eclipse.jem.internal.instantiation.PTExpression {
}
