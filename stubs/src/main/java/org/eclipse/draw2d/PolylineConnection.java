// Stand-in for org.eclipse.draw2d.PolylineConnection (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class PolylineConnection extends org.eclipse.draw2d.Shape implements org.eclipse.draw2d.Connection {
    public void paintFigure(org.eclipse.draw2d.Graphics a0) { }
    public java.lang.Object repaint() { return null; }
    public void setForegroundColor(Object a0) { }
    public void setTargetDecoration(Object a0) { }
    public void setToolTip(org.eclipse.draw2d.Label a0) { }
}
