// Stand-in for org.eclipse.draw2d.Graphics (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class Graphics {
    public java.lang.Object drawLine(int a0, int a1, int a2, int a3) { return null; }
    public java.lang.Object drawLine(java.lang.Object a0, java.lang.Object a1) { return null; }
    public java.lang.Object drawRectangle(int a0, int a1, int a2, int a3) { return null; }
    public java.lang.Object drawRoundRectangle(org.eclipse.draw2d.geometry.Rectangle a0, int a1, int a2) { return null; }
    public org.eclipse.swt.graphics.Color getForegroundColor() { return null; }
    public int getLineWidth() { return 0; }
    public java.lang.Object restoreState() { return null; }
    public void setAntialias(int a0) { }
    public void setFillRule(int a0) { }
    public void setForegroundColor(Object a0) { }
    public void setLineWidth(int a0) { }
}
