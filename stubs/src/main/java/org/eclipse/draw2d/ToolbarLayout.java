// Stand-in for org.eclipse.draw2d.ToolbarLayout (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class ToolbarLayout implements org.eclipse.draw2d.LayoutManager {
    public static final int ALIGN_CENTER = 0;
    public ToolbarLayout(boolean a0) { }
    public void layout(org.eclipse.draw2d.IFigure a0) { }
    public void setMinorAlignment(int a0) { }
    public void setSpacing(int a0) { }
    public void setStretchMinorAxis(boolean a0) { }
}
