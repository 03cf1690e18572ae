// Stand-in for org.eclipse.draw2d.RoundedRectangle (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class RoundedRectangle extends org.eclipse.draw2d.Shape {
    public org.eclipse.draw2d.geometry.Dimension corner;
    public int lineWidth;
    public boolean isEnabled() { return false; }
    public boolean isVisible() { return false; }
    protected void outlineShape(org.eclipse.draw2d.Graphics a0) { }
}
