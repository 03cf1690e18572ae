// Stand-in for org.eclipse.draw2d.IFigure (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public interface IFigure {
    default void addLayoutListener(org.eclipse.draw2d.LayoutAnimator a0) { }
    default org.eclipse.draw2d.geometry.Rectangle getBounds() { return null; }
    default java.util.List getChildren() { return new java.util.ArrayList(); }
    default org.eclipse.draw2d.geometry.Rectangle getClientArea() { return null; }
    default org.eclipse.draw2d.IFigure getParent() { return null; }
    default org.eclipse.draw2d.geometry.Dimension getPreferredSize() { return null; }
    default org.eclipse.draw2d.geometry.Dimension getPreferredSize(int a0, int a1) { return null; }
    default org.eclipse.draw2d.geometry.Dimension getSize() { return null; }
    default org.eclipse.draw2d.IFigure getToolTip() { return null; }
    default java.lang.Object paint(org.eclipse.draw2d.SWTGraphics a0) { return null; }
    default void removeLayoutListener(org.eclipse.draw2d.LayoutAnimator a0) { }
    default void setBackgroundColor(Object a0) { }
    default void setConstraint(org.eclipse.draw2d.IFigure a0, Object a1) { }
    default void setToolTip(org.eclipse.draw2d.Label a0) { }
    default java.lang.Object translateToAbsolute(Object a0) { return null; }
    default java.lang.Object translateToRelative(Object a0) { return null; }
}
