// Stand-in for org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.editpolicies;

public class ConnectionEndpointEditPolicy extends org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy {
    public org.eclipse.gef.commands.Command getCommand(org.eclipse.gef.Request a0) { return null; }
    protected org.eclipse.gef.editpolicies.FeedbackHelper getFeedbackHelper(org.eclipse.gef.requests.ReconnectRequest a0) { return null; }
    protected void showConnectionMoveFeedback(org.eclipse.gef.requests.ReconnectRequest a0) { }
}
