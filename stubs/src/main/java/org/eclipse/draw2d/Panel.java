// Stand-in for org.eclipse.draw2d.Panel (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class Panel extends org.eclipse.draw2d.Figure implements org.eclipse.draw2d.IFigure {
    public void add(Object a0) { }
    public boolean isVisible() { return false; }
    public void setBorder(org.eclipse.draw2d.MarginBorder a0) { }
    public void setForegroundColor(Object a0) { }
    public void setLayoutManager(Object a0) { }
    public void setOpaque(boolean a0) { }
    public void setPreferredSize(Object a0) { }
    public void setPreferredSize(int a0, int a1) { }
}
