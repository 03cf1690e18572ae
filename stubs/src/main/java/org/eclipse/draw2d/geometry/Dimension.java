// Stand-in for org.eclipse.draw2d.geometry.Dimension (GEF draw2d, not on Maven Central): a width/height pair.
package org.eclipse.draw2d.geometry;

public class Dimension {
    public int width;
    public int height;

    public Dimension() { }
    public Dimension(int width, int height) { this.width = width; this.height = height; }
    public Dimension(Dimension d) { this(d.width, d.height); }
    public Dimension(org.eclipse.swt.graphics.Point p) { this(p.x, p.y); }

    public Dimension getCopy() { return new Dimension(this); }
    public boolean equals(Object o) { return o instanceof Dimension && ((Dimension) o).width == width && ((Dimension) o).height == height; }
    public int hashCode() { return width * 31 + height; }
    public String toString() { return "Dimension(" + width + ", " + height + ")"; }
}
