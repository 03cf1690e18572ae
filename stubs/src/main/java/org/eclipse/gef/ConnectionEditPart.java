// Stand-in for org.eclipse.gef.ConnectionEditPart (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef;

public interface ConnectionEditPart extends org.eclipse.gef.GraphicalEditPart {
    default org.eclipse.draw2d.IFigure getFigure() { return null; }
    default org.eclipse.gef.EditPart getSource() { return null; }
    default org.eclipse.gef.EditPart getTarget() { return null; }
}
