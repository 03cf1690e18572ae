// Stand-in for org.eclipse.draw2d.geometry.Rectangle (GEF draw2d, not on Maven Central): an x/y/width/height box.
package org.eclipse.draw2d.geometry;

public class Rectangle {
    /** Shared scratch instance, as in draw2d. */
    public static final Rectangle SINGLETON = new Rectangle();

    public int x;
    public int y;
    public int width;
    public int height;

    public Rectangle() { }
    public Rectangle(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; }
    public Rectangle(Rectangle r) { this(r.x, r.y, r.width, r.height); }
    public Rectangle(Point p, Dimension d) { this(p.x, p.y, d.width, d.height); }
    public Rectangle(Point p1, Point p2) {
        this(Math.min(p1.x, p2.x), Math.min(p1.y, p2.y), Math.abs(p2.x - p1.x) + 1, Math.abs(p2.y - p1.y) + 1);
    }
    public Rectangle(org.eclipse.swt.graphics.Rectangle r) { this(r.x, r.y, r.width, r.height); }

    public Point getTopLeft() { return new Point(x, y); }
    public Point getTopRight() { return new Point(x + width, y); }
    public Point getBottomLeft() { return new Point(x, y + height); }
    public Point getBottomRight() { return new Point(x + width, y + height); }
    public Point getLocation() { return getTopLeft(); }
    public Dimension getSize() { return new Dimension(width, height); }
    public Point getCenter() { return new Point(x + width / 2, y + height / 2); }
    public int right() { return x + width; }
    public int bottom() { return y + height; }
    public Rectangle getCopy() { return new Rectangle(this); }
    public Rectangle setBounds(Rectangle r) { x = r.x; y = r.y; width = r.width; height = r.height; return this; }
    public Rectangle setLocation(int x, int y) { this.x = x; this.y = y; return this; }
    public Rectangle setSize(int w, int h) { width = w; height = h; return this; }
    public Rectangle translate(int dx, int dy) { x += dx; y += dy; return this; }
    public Rectangle translate(Point p) { return translate(p.x, p.y); }
    public Rectangle resize(int dw, int dh) { width += dw; height += dh; return this; }
    public Rectangle resize(Dimension d) { return resize(d.width, d.height); }
    public Rectangle expand(int h, int v) { x -= h; y -= v; width += 2 * h; height += 2 * v; return this; }
    public Rectangle shrink(int h, int v) { return expand(-h, -v); }
    public Rectangle crop(Insets i) {
        if (i != null) { x += i.left; y += i.top; width -= i.getWidth(); height -= i.getHeight(); }
        return this;
    }
    public boolean contains(int px, int py) { return px >= x && py >= y && px < x + width && py < y + height; }
    public boolean contains(Point p) { return contains(p.x, p.y); }
    public boolean intersects(Rectangle r) {
        return r.x < x + width && r.y < y + height && r.x + r.width > x && r.y + r.height > y;
    }
    public Rectangle union(Rectangle r) {
        int r1 = Math.max(right(), r.right()), b1 = Math.max(bottom(), r.bottom());
        x = Math.min(x, r.x); y = Math.min(y, r.y); width = r1 - x; height = b1 - y;
        return this;
    }
    public boolean isEmpty() { return width <= 0 || height <= 0; }
    public boolean equals(Object o) {
        if (!(o instanceof Rectangle)) return false;
        Rectangle r = (Rectangle) o;
        return r.x == x && r.y == y && r.width == width && r.height == height;
    }
    public int hashCode() { return ((x * 31 + y) * 31 + width) * 31 + height; }
    public String toString() { return "Rectangle(" + x + ", " + y + ", " + width + ", " + height + ")"; }
}
