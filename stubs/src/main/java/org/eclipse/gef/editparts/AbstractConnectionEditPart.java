// Stand-in for org.eclipse.gef.editparts.AbstractConnectionEditPart (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.editparts;

public abstract class AbstractConnectionEditPart extends org.eclipse.gef.editparts.AbstractGraphicalEditPart implements org.eclipse.gef.ConnectionEditPart {
    private org.eclipse.gef.EditPart source;
    private org.eclipse.gef.EditPart target;
    public org.eclipse.gef.EditPart getSource() { return source; }
    public org.eclipse.gef.EditPart getTarget() { return target; }
    public void setSource(org.eclipse.gef.EditPart source) { this.source = source; }
    public void setTarget(org.eclipse.gef.EditPart target) { this.target = target; }
    public org.eclipse.gef.RootEditPart getRoot() { return source != null ? source.getRoot() : target != null ? target.getRoot() : null; }
}
