// Stand-in for org.eclipse.draw2d.RectangleFigure (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class RectangleFigure extends org.eclipse.draw2d.Shape {
    public void add(org.eclipse.draw2d.Panel a0) { }
    protected void fillShape(org.eclipse.draw2d.Graphics a0) { }
    protected void paintChildren(org.eclipse.draw2d.Graphics a0) { }
    protected void paintClientArea(org.eclipse.draw2d.Graphics a0) { }
    public void paintFigure(org.eclipse.draw2d.Graphics a0) { }
    public void setBackgroundColor(Object a0) { }
    public void setFill(boolean a0) { }
    public void setFont(org.eclipse.swt.graphics.Font a0) { }
    public void setForegroundColor(Object a0) { }
    public void setLayoutManager(org.eclipse.draw2d.ToolbarLayout a0) { }
    public void setOpaque(boolean a0) { }
    public void setOutline(boolean a0) { }
    public void setXOR(boolean a0) { }
}
