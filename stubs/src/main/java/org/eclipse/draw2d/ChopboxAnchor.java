// Stand-in for org.eclipse.draw2d.ChopboxAnchor (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class ChopboxAnchor extends org.eclipse.draw2d.AbstractConnectionAnchor {
    public ChopboxAnchor(java.lang.Object a0) { }
}
