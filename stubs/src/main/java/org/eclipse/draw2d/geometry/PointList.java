// Stand-in for org.eclipse.draw2d.geometry.PointList (GEF draw2d, not on Maven Central): a growable list of points.
package org.eclipse.draw2d.geometry;

public class PointList {
    private int[] points = new int[0];
    private int size;

    public PointList() { }
    public PointList(int[] pts) { points = pts.clone(); size = pts.length / 2; }

    public void addPoint(int x, int y) {
        if (size * 2 + 2 > points.length) points = java.util.Arrays.copyOf(points, Math.max(4, points.length * 2));
        points[size * 2] = x; points[size * 2 + 1] = y; size++;
    }
    public void addPoint(Point p) { addPoint(p.x, p.y); }
    /**
     * An index at or past size() that still fits the array reads unused slots here, where draw2d
     * throws IndexOutOfBoundsException.
     */
    public Point getPoint(int i) { return new Point(points[i * 2], points[i * 2 + 1]); }
    public int size() { return size; }
    public int[] toIntArray() { return java.util.Arrays.copyOf(points, size * 2); }
    public Rectangle getBounds() {
        if (size == 0) return new Rectangle();
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            minX = Math.min(minX, points[i * 2]); maxX = Math.max(maxX, points[i * 2]);
            minY = Math.min(minY, points[i * 2 + 1]); maxY = Math.max(maxY, points[i * 2 + 1]);
        }
        return new Rectangle(minX, minY, maxX - minX + 1, maxY - minY + 1);
    }
}
