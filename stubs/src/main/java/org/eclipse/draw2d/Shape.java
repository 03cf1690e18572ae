// Stand-in for org.eclipse.draw2d.Shape (GEF Draw2d, not on Maven Central): a figure with an outline and a fill (flags and line width kept; not
// painted).
package org.eclipse.draw2d;

public class Shape extends org.eclipse.draw2d.Figure {
    public int lineWidth = 1;
    private boolean outline = true, fill = true, xor;
    public void setOutline(boolean b) { outline = b; }
    public void setFill(boolean b) { fill = b; }
    public void setXOR(boolean b) { xor = b; }
    public void setLineWidth(int w) { lineWidth = w; }
    public int getLineWidth() { return lineWidth; }
}
