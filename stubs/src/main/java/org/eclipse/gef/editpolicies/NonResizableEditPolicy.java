// Stand-in for org.eclipse.gef.editpolicies.NonResizableEditPolicy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.editpolicies;

public class NonResizableEditPolicy extends org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy {
    public org.eclipse.gef.EditPart getHost() { return null; }
    public org.eclipse.draw2d.IFigure getHostFigure() { return null; }
    public java.lang.Object showPrimarySelection() { return null; }
}
