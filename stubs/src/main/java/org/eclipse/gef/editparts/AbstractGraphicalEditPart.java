// Stand-in for org.eclipse.gef.editparts.AbstractGraphicalEditPart (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.editparts;

public abstract class AbstractGraphicalEditPart extends org.eclipse.gef.editparts.AbstractEditPart implements org.eclipse.gef.GraphicalEditPart {
    protected org.eclipse.draw2d.IFigure figure;
    private final java.util.List sourceConnections = new java.util.ArrayList();
    private final java.util.List targetConnections = new java.util.ArrayList();
    /** Makes this part's figure; subclasses answer their own. */
    protected org.eclipse.draw2d.IFigure createFigure() { return new org.eclipse.draw2d.Figure(); }
    public org.eclipse.draw2d.IFigure getFigure() { if (figure == null) figure = createFigure(); return figure; }
    protected void setFigure(org.eclipse.draw2d.IFigure figure) { this.figure = figure; }
    public java.util.List getSourceConnections() { return sourceConnections; }
    public java.util.List getTargetConnections() { return targetConnections; }
}
