// Stand-in for org.eclipse.gef.editparts.AbstractGraphicalEditPart (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.editparts;

public abstract class AbstractGraphicalEditPart extends org.eclipse.gef.editparts.AbstractEditPart implements org.eclipse.gef.GraphicalEditPart {
    public org.eclipse.draw2d.IFigure figure;
    public org.eclipse.draw2d.IFigure getFigure() { return null; }
    public java.lang.Object getModel() { return null; }
    public java.util.List getSourceConnections() { return null; }
    public org.eclipse.gef.EditPartViewer getViewer() { return null; }
}
