// Stand-in for org.eclipse.gef.editpolicies.NonResizableEditPolicy (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.editpolicies;

public class NonResizableEditPolicy extends org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy {
    protected void eraseChangeBoundsFeedback(org.eclipse.gef.requests.ChangeBoundsRequest a0) { }
    public org.eclipse.gef.EditPart getHost() { return null; }
    public org.eclipse.draw2d.IFigure getHostFigure() { return null; }
    protected void hideSelection() { }
    protected void showChangeBoundsFeedback(org.eclipse.gef.requests.ChangeBoundsRequest a0) { }
    public java.lang.Object showPrimarySelection() { return null; }
    protected void showSelection() { }
    public boolean understandsRequest(org.eclipse.gef.Request a0) { return false; }
}
