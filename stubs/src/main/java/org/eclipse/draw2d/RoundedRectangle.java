// Stand-in for org.eclipse.draw2d.RoundedRectangle (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class RoundedRectangle extends org.eclipse.draw2d.Shape {
    public org.eclipse.draw2d.geometry.Dimension corner;
    public int lineWidth;
    public boolean isEnabled() { return false; }
    public boolean isVisible() { return false; }
    protected void outlineShape(org.eclipse.draw2d.Graphics a0) { }
    public void setForegroundColor(Object a0) { }
    public void setOutline(boolean a0) { }
}
