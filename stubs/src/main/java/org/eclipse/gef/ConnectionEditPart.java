// Stand-in for org.eclipse.gef.ConnectionEditPart (GEF classic, not on Maven Central): the part of a link between two
// edit parts.
package org.eclipse.gef;

public interface ConnectionEditPart extends org.eclipse.gef.GraphicalEditPart {
    org.eclipse.gef.EditPart getSource();
    org.eclipse.gef.EditPart getTarget();
    void setSource(org.eclipse.gef.EditPart source);
    void setTarget(org.eclipse.gef.EditPart target);
}
