// Stand-in for org.eclipse.gef.editpolicies.XYLayoutEditPolicy (GEF classic, not on Maven Central): the constrained layout role of an XY layout.
package org.eclipse.gef.editpolicies;

public abstract class XYLayoutEditPolicy extends ConstrainedLayoutEditPolicy {
}
