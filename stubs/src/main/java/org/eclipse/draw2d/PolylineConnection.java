// Stand-in for org.eclipse.draw2d.PolylineConnection (GEF Draw2d, not on Maven Central): the figure of a connection, with its target decoration kept;
// not routed or painted.
package org.eclipse.draw2d;

public class PolylineConnection extends org.eclipse.draw2d.Shape implements org.eclipse.draw2d.Connection {
    private Object targetDecoration;
    public void paintFigure(org.eclipse.draw2d.Graphics graphics) { }
    public void setTargetDecoration(Object decoration) { targetDecoration = decoration; }
    public Object getTargetDecoration() { return targetDecoration; }
}
