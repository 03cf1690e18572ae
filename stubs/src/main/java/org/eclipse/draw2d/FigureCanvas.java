// Stand-in for org.eclipse.draw2d.FigureCanvas (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class FigureCanvas {
    public FigureCanvas(org.eclipse.swt.widgets.Composite a0) { }
    public void addKeyListener(org.eclipse.swt.events.KeyListener a0) { }
    public java.lang.Object getContents() { return null; }
    public void setContents(Object a0) { }
}
