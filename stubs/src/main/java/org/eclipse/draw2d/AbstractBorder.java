// Stand-in for org.eclipse.draw2d.AbstractBorder (GEF Draw2d, not on Maven Central): a border's insets (none unless a subclass says); borders are not
// painted.
package org.eclipse.draw2d;

public class AbstractBorder implements org.eclipse.draw2d.Border {
    public org.eclipse.draw2d.geometry.Insets getInsets(IFigure figure) { return new org.eclipse.draw2d.geometry.Insets(); }
    public org.eclipse.draw2d.geometry.Rectangle getPaintRectangle(IFigure figure, org.eclipse.draw2d.geometry.Insets insets) {
        return figure.getBounds().getCopy().crop(insets);
    }
}
