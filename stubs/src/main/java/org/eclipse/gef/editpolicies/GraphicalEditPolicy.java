// Stand-in for org.eclipse.gef.editpolicies.GraphicalEditPolicy (GEF classic, not on Maven Central): a policy of a part with a figure.
package org.eclipse.gef.editpolicies;

public abstract class GraphicalEditPolicy extends AbstractEditPolicy {
    public org.eclipse.draw2d.IFigure getHostFigure() { return ((org.eclipse.gef.GraphicalEditPart) getHost()).getFigure(); }
}
