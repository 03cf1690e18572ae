// Stand-in for org.eclipse.draw2d.MarginBorder (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class MarginBorder extends org.eclipse.draw2d.AbstractBorder {
    public MarginBorder(int a0) { }
    public MarginBorder(int a0, int a1, int a2, int a3) { }
}
