// Stand-in for org.eclipse.draw2d.RoundedRectangle (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class RoundedRectangle extends org.eclipse.draw2d.Shape {
    public int corner;
    public int lineWidth;
}
