// Stand-in for org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.editpolicies;

public class GraphicalNodeEditPolicy extends org.eclipse.gef.editpolicies.GraphicalEditPolicy {
}
