// Stand-in for org.eclipse.gef.ConnectionEditPart (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef;

public interface ConnectionEditPart extends org.eclipse.gef.GraphicalEditPart {
    default org.eclipse.draw2d.IFigure getFigure() { return null; }
    default org.eclipse.gef.EditPart getSource() { return null; }
    default org.eclipse.gef.EditPart getTarget() { return null; }
}
