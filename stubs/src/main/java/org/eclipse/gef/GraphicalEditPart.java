// Stand-in for org.eclipse.gef.GraphicalEditPart (GEF classic, not on Maven Central): an edit part shown by a figure.
package org.eclipse.gef;

public interface GraphicalEditPart extends org.eclipse.gef.EditPart {
    org.eclipse.draw2d.IFigure getFigure();
    org.eclipse.draw2d.IFigure getContentPane();
    java.util.List getSourceConnections();
    java.util.List getTargetConnections();
}
