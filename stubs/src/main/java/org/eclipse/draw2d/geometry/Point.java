// Stand-in for org.eclipse.draw2d.geometry.Point (GEF draw2d, not on Maven Central): an x/y point.
package org.eclipse.draw2d.geometry;

public class Point {
    public int x;
    public int y;

    public Point() { }
    public Point(int x, int y) { this.x = x; this.y = y; }
    public Point(Point p) { this(p.x, p.y); }
    public Point(org.eclipse.swt.graphics.Point p) { this(p.x, p.y); }

    public Point getTranslated(int dx, int dy) { return new Point(x + dx, y + dy); }
    public Point translate(int dx, int dy) { x += dx; y += dy; return this; }
    public Point getCopy() { return new Point(this); }
    public boolean equals(Object o) { return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y; }
    public int hashCode() { return x * 31 + y; }
    public String toString() { return "Point(" + x + ", " + y + ")"; }
}
