// Stand-in for org.eclipse.gef.editparts.AbstractConnectionEditPart (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.editparts;

public abstract class AbstractConnectionEditPart extends org.eclipse.gef.editparts.AbstractGraphicalEditPart implements org.eclipse.gef.ConnectionEditPart {
    public static final int SELECTED_NONE = 0;
    public void activate() { }
    public void deactivate() { }
    public org.eclipse.draw2d.IFigure getFigure() { return null; }
    public java.lang.Object getModel() { return null; }
    public org.eclipse.gef.RootEditPart getRoot() { return null; }
    public org.eclipse.gef.EditPart getSource() { return null; }
    public org.eclipse.gef.EditPart getTarget() { return null; }
    public java.lang.Object installEditPolicy(java.lang.String a0, Object a1) { return null; }
    public void setSelected(int a0) { }
}
