// Stand-in for org.eclipse.gef.editpolicies.XYLayoutEditPolicy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.editpolicies;

public class XYLayoutEditPolicy extends org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy {
}
