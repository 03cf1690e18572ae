// Stand-in for org.eclipse.jem.internal.instantiation.PTFieldAccess (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.internal.instantiation;

public class PTFieldAccess extends org.eclipse.jem.internal.instantiation.PTExpression {
}
