// Stand-in for org.eclipse.jem.internal.instantiation.PTNumberLiteral (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.internal.instantiation;

public class PTNumberLiteral extends org.eclipse.jem.internal.instantiation.PTExpression {
    public java.lang.String getToken() { return null; }
}
