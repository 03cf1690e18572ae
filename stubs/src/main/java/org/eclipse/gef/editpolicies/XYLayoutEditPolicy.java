// Stand-in for org.eclipse.gef.editpolicies.XYLayoutEditPolicy (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.editpolicies;

public class XYLayoutEditPolicy extends org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy {
    protected org.eclipse.gef.EditPolicy createChildEditPolicy(org.eclipse.gef.EditPart a0) { return null; }
    public java.lang.Object getAdapter(java.lang.Class a0) { return null; }
}
