// Stand-in for org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.editpolicies;

public class ConstrainedLayoutEditPolicy extends org.eclipse.gef.editpolicies.LayoutEditPolicy {
}
