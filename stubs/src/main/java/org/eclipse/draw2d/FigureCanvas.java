// Stand-in for org.eclipse.draw2d.FigureCanvas (GEF Draw2d, not on Maven Central): the SWT canvas a figure tree is shown on; it holds its contents
// figure and paints nothing of it (figures are not rendered).
package org.eclipse.draw2d;

public class FigureCanvas extends org.eclipse.swt.widgets.Canvas {
    private IFigure contents;
    public FigureCanvas(org.eclipse.swt.widgets.Composite parent) { super(parent, org.eclipse.swt.SWT.DOUBLE_BUFFERED); }
    public IFigure getContents() { return contents; }
    public void setContents(Object figure) { contents = (IFigure) figure; }
}
