// Stand-in for org.eclipse.draw2d.PolygonDecoration (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class PolygonDecoration extends org.eclipse.draw2d.Shape {
    /**
     * These setters ignore their argument; Draw2d stores it.
     */
    public void setLocation(org.eclipse.draw2d.geometry.Point a0) { }
    public void setPoints(org.eclipse.draw2d.geometry.PointList a0) { }
    public void setReferencePoint(org.eclipse.draw2d.geometry.Point a0) { }
    public void setStart(org.eclipse.draw2d.geometry.Point a0) { }
}
