// Stand-in for org.eclipse.draw2d.RoundedRectangle (GEF Draw2d, not on Maven Central): a shape with rounded corners (corner size and line width kept;
// not painted).
package org.eclipse.draw2d;

public class RoundedRectangle extends org.eclipse.draw2d.Shape {
    public org.eclipse.draw2d.geometry.Dimension corner = new org.eclipse.draw2d.geometry.Dimension(8, 8);
    protected void outlineShape(org.eclipse.draw2d.Graphics graphics) { }
}
