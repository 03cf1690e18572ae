// Stand-in for org.eclipse.draw2d.RectangleFigure (GEF Draw2d, not on Maven Central): a rectangular shape (see Shape; its paint steps do nothing).
package org.eclipse.draw2d;

public class RectangleFigure extends org.eclipse.draw2d.Shape {
    protected void fillShape(org.eclipse.draw2d.Graphics graphics) { }
    protected void paintChildren(org.eclipse.draw2d.Graphics graphics) { }
    protected void paintClientArea(org.eclipse.draw2d.Graphics graphics) { }
    public void paintFigure(org.eclipse.draw2d.Graphics graphics) { }
}
