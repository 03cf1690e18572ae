// Stand-in for org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.editpolicies;

public class ConnectionEndpointEditPolicy extends org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy {
}
