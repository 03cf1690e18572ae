// Stand-in for org.eclipse.gef.editparts.AbstractGraphicalEditPart (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.editparts;

public abstract class AbstractGraphicalEditPart extends org.eclipse.gef.editparts.AbstractEditPart implements org.eclipse.gef.GraphicalEditPart {
    public org.eclipse.draw2d.IFigure figure;
    public void activate() { }
    public void deactivate() { }
    public java.lang.Object getEditPolicy(java.lang.String a0) { return null; }
    public org.eclipse.draw2d.IFigure getFigure() { return null; }
    public java.lang.Object getModel() { return null; }
    public java.util.List getSourceConnections() { return null; }
    public org.eclipse.gef.EditPartViewer getViewer() { return null; }
    public java.lang.Object installEditPolicy(Object a0, Object a1) { return null; }
    public void performRequest(org.eclipse.gef.Request a0) { }
    public void refreshChildren() { }
    protected void refreshVisuals() { }
    public void showTargetFeedback(org.eclipse.gef.Request a0) { }
}
