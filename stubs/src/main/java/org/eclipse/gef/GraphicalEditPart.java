// Stand-in for org.eclipse.gef.GraphicalEditPart (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef;

public interface GraphicalEditPart extends org.eclipse.gef.EditPart {
    default java.util.List getChildren() { return null; }
    default org.eclipse.draw2d.IFigure getFigure() { return null; }
    default java.util.List getSourceConnections() { return null; }
    default java.util.List getTargetConnections() { return null; }
}
