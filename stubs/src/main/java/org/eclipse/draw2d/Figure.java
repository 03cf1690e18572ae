// Stand-in for org.eclipse.draw2d.Figure (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class Figure implements org.eclipse.draw2d.IFigure {
    private final java.util.List fChildren = new java.util.ArrayList();
    private org.eclipse.draw2d.geometry.Point fLocation;
    public void add(Object a0) { }
    public void add(org.eclipse.draw2d.IFigure a0, Object a1) { }
    public void addFocusListener(Object a0) { }
    public void addMouseListener(Object a0) { }
    public void addMouseMotionListener(Object a0) { }
    public java.lang.Object findFigureAt(int a0, int a1) { return null; }
    public java.util.List getChildren() { return fChildren; }
    public org.eclipse.draw2d.geometry.Point getLocation() { return fLocation; }
    public java.lang.Object remove(Object a0) { return null; }
    public java.lang.Object removeAll() { return null; }
    public java.lang.Object repaint() { return null; }
    public void setBackgroundColor(java.lang.Object a0) { }
    public void setBorder(Object a0) { }
    public void setBounds(org.eclipse.draw2d.geometry.Rectangle a0) { }
    public void setFocusTraversable(boolean a0) { }
    public void setFont(Object a0) { }
    public void setLayoutManager(org.eclipse.draw2d.LayoutManager a0) { }
    public void setLocation(org.eclipse.draw2d.geometry.Point a0) { this.fLocation = a0; }
    public void setOpaque(boolean a0) { }
    public void setSize(int a0, int a1) { }
}
