// Stand-in for org.eclipse.gef.GraphicalEditPart (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef;

public interface GraphicalEditPart extends org.eclipse.gef.EditPart {
    default java.util.List getChildren() { return new java.util.ArrayList(); }
    default org.eclipse.draw2d.IFigure getFigure() { return null; }
    default java.util.List getSourceConnections() { return new java.util.ArrayList(); }
    default java.util.List getTargetConnections() { return new java.util.ArrayList(); }
}
