// Stand-in for org.eclipse.draw2d.Graphics (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class Graphics {
    private int fLineWidth;
    public java.lang.Object drawLine(int a0, int a1, int a2, int a3) { return null; }
    public java.lang.Object drawLine(java.lang.Object a0, java.lang.Object a1) { return null; }
    public java.lang.Object drawRectangle(int a0, int a1, int a2, int a3) { return null; }
    public java.lang.Object drawRoundRectangle(org.eclipse.draw2d.geometry.Rectangle a0, int a1, int a2) { return null; }
    /**
     * Null here; Draw2d gives the current foreground colour.
     */
    public org.eclipse.swt.graphics.Color getForegroundColor() { return null; }
    public int getLineWidth() { return fLineWidth; }
    public java.lang.Object restoreState() { return null; }
    public void setAntialias(int a0) { }
    public void setFillRule(int a0) { }
    public void setForegroundColor(Object a0) { }
    public void setLineWidth(int lineWidth) { this.fLineWidth = lineWidth; }
}
