// Stand-in for org.eclipse.jem.internal.instantiation.JavaAllocation (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.internal.instantiation;

public class JavaAllocation {
    public boolean isParseTree() { return false; }
}
