// Stand-in for org.eclipse.draw2d.IFigure (GEF Draw2d, not on Maven Central): a node of a figure tree (see Figure for what the stand-in's figures keep).
package org.eclipse.draw2d;

public interface IFigure {
    default void addLayoutListener(org.eclipse.draw2d.LayoutAnimator a0) { }
    default void removeLayoutListener(org.eclipse.draw2d.LayoutAnimator a0) { }
    org.eclipse.draw2d.geometry.Rectangle getBounds();
    java.util.List getChildren();
    org.eclipse.draw2d.geometry.Rectangle getClientArea();
    org.eclipse.draw2d.IFigure getParent();
    org.eclipse.draw2d.geometry.Dimension getPreferredSize();
    org.eclipse.draw2d.geometry.Dimension getPreferredSize(int wHint, int hHint);
    org.eclipse.draw2d.geometry.Dimension getSize();
    org.eclipse.draw2d.IFigure getToolTip();
    java.lang.Object paint(org.eclipse.draw2d.SWTGraphics graphics);
    void setBackgroundColor(Object color);
    void setConstraint(org.eclipse.draw2d.IFigure child, Object constraint);
    void setToolTip(org.eclipse.draw2d.Label tooltip);
    /**
     * Leaves the argument unchanged; Draw2d translates it in place.
     */
    default java.lang.Object translateToAbsolute(Object t) { return null; }
    default java.lang.Object translateToRelative(Object t) { return null; }
}
