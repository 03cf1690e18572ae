// Stand-in for org.eclipse.draw2d.LineBorder (GEF Draw2d, not on Maven Central): a line of a colour and width around a figure (its width as insets; not
// painted).
package org.eclipse.draw2d;

public class LineBorder extends org.eclipse.draw2d.AbstractBorder {
    private final Object color;
    private final int width;
    public LineBorder(Object color, int width) { this.color = color; this.width = width; }
    public Object getColor() { return color; }
    public org.eclipse.draw2d.geometry.Insets getInsets(IFigure figure) { return new org.eclipse.draw2d.geometry.Insets(width); }
}
