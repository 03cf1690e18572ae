// Stand-in for org.eclipse.gef.editpolicies.XYLayoutEditPolicy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.editpolicies;

public class XYLayoutEditPolicy extends org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy {
    protected org.eclipse.gef.EditPolicy createChildEditPolicy(org.eclipse.gef.EditPart a0) { return null; }
    public java.lang.Object getAdapter(java.lang.Class a0) { return null; }
}
