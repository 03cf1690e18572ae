// Stand-in for org.eclipse.draw2d.geometry.PrecisionRectangle (GEF draw2d, not on Maven Central): a Rectangle that
// keeps double-precision values alongside the int ones.
package org.eclipse.draw2d.geometry;

public class PrecisionRectangle extends Rectangle {
    public double preciseX;
    public double preciseY;
    public double preciseWidth;
    public double preciseHeight;

    public PrecisionRectangle() { }
    public PrecisionRectangle(Rectangle r) { super(r); updatePrecise(); }

    private void updatePrecise() { preciseX = x; preciseY = y; preciseWidth = width; preciseHeight = height; }
    private void updateInts() {
        x = (int) Math.floor(preciseX + 0.000000001); y = (int) Math.floor(preciseY + 0.000000001);
        width = (int) Math.floor(preciseX + preciseWidth + 0.000000001) - x;
        height = (int) Math.floor(preciseY + preciseHeight + 0.000000001) - y;
    }
    /**
     * Inherited setters and expand change only the ints, so the next translate undoes them;
     * draw2d's PrecisionRectangle keeps both in step.
     */
    public Rectangle translate(Point p) { preciseX += p.x; preciseY += p.y; updateInts(); return this; }
    public Rectangle translate(int dx, int dy) { preciseX += dx; preciseY += dy; updateInts(); return this; }
    public Rectangle resize(Dimension d) { preciseWidth += d.width; preciseHeight += d.height; updateInts(); return this; }
    public Rectangle resize(int dw, int dh) { preciseWidth += dw; preciseHeight += dh; updateInts(); return this; }
    public Rectangle getCopy() { return new PrecisionRectangle(this); }
}
