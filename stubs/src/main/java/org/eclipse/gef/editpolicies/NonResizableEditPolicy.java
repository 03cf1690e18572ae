// Stand-in for org.eclipse.gef.editpolicies.NonResizableEditPolicy (GEF classic, not on Maven Central): the selection of a part that moves but keeps its
// size. Drag feedback is left out (no drag tool runs).
package org.eclipse.gef.editpolicies;

public class NonResizableEditPolicy extends SelectionHandlesEditPolicy {
    protected void eraseChangeBoundsFeedback(org.eclipse.gef.requests.ChangeBoundsRequest request) { }
    protected void showChangeBoundsFeedback(org.eclipse.gef.requests.ChangeBoundsRequest request) { }
}
