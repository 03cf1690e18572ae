// Stand-in for org.eclipse.draw2d.MarginBorder (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class MarginBorder extends org.eclipse.draw2d.AbstractBorder {
    protected org.eclipse.draw2d.geometry.Insets insets;
    public MarginBorder(int all) { this(new org.eclipse.draw2d.geometry.Insets(all)); }
    public MarginBorder(int t, int l, int b, int r) { this(new org.eclipse.draw2d.geometry.Insets(t, l, b, r)); }
    public MarginBorder(org.eclipse.draw2d.geometry.Insets insets) { this.insets = insets; }
    public org.eclipse.draw2d.geometry.Insets getInsets(IFigure figure) { return insets; }
}
