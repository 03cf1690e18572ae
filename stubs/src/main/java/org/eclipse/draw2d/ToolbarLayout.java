// Stand-in for org.eclipse.draw2d.ToolbarLayout (GEF Draw2d, not on Maven Central): lays children in a row or a column; the stand-in keeps its settings
// (Figure's preferred size reads the direction) and lays nothing out.
package org.eclipse.draw2d;

public class ToolbarLayout implements org.eclipse.draw2d.LayoutManager {
    public static final int ALIGN_CENTER = 1;
    private final boolean horizontal;
    private int spacing, minorAlignment;
    private boolean stretchMinorAxis;
    public ToolbarLayout(boolean horizontal) { this.horizontal = horizontal; }
    public boolean isHorizontal() { return horizontal; }
    public void layout(org.eclipse.draw2d.IFigure container) { }
    public void setMinorAlignment(int align) { minorAlignment = align; }
    public void setSpacing(int spacing) { this.spacing = spacing; }
    public int getSpacing() { return spacing; }
    public void setStretchMinorAxis(boolean b) { stretchMinorAxis = b; }
}
