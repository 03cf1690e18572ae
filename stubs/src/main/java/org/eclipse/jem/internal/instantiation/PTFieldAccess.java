// Stand-in for org.eclipse.jem.internal.instantiation.PTFieldAccess (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.internal.instantiation;

public class PTFieldAccess extends org.eclipse.jem.internal.instantiation.PTExpression {
}
