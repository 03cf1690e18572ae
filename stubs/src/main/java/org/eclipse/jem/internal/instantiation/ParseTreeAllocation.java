// Stand-in for org.eclipse.jem.internal.instantiation.ParseTreeAllocation (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.internal.instantiation;

public class ParseTreeAllocation extends org.eclipse.jem.internal.instantiation.JavaAllocation {
    public org.eclipse.jem.internal.instantiation.PTExpression getExpression() { return null; }
}
