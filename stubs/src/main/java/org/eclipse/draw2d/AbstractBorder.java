// Stand-in for org.eclipse.draw2d.AbstractBorder (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class AbstractBorder implements org.eclipse.draw2d.Border {
    public org.eclipse.draw2d.geometry.Rectangle getPaintRectangle(org.eclipse.draw2d.IFigure a0, org.eclipse.draw2d.geometry.Insets a1) { return null; }
}
