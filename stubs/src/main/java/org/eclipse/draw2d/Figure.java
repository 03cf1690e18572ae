// Stand-in for org.eclipse.draw2d.Figure (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class Figure implements org.eclipse.draw2d.IFigure {
    public java.lang.Object add(Object a0) { return null; }
    public void add(org.eclipse.draw2d.IFigure a0, Object a1) { }
    public void addFocusListener(Object a0) { }
    public java.util.List getChildren() { return null; }
    public org.eclipse.draw2d.geometry.Point getLocation() { return null; }
    public java.lang.Object remove(Object a0) { return null; }
    public java.lang.Object removeAll() { return null; }
    public java.lang.Object repaint() { return null; }
    public void setBackgroundColor(java.lang.Object a0) { }
    public void setBorder(Object a0) { }
    public void setBounds(org.eclipse.draw2d.geometry.Rectangle a0) { }
    public void setFocusTraversable(boolean a0) { }
    public void setFont(Object a0) { }
    public void setLayoutManager(org.eclipse.draw2d.LayoutManager a0) { }
    public void setLocation(org.eclipse.draw2d.geometry.Point a0) { }
    public void setOpaque(boolean a0) { }
    public void setSize(int a0, int a1) { }
}
