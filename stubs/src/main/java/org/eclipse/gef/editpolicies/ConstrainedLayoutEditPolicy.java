// Stand-in for org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy (GEF classic, not on Maven Central): a layout role whose children have
// constraints; they get a ResizableEditPolicy. Moving by drag is left out (no drag tool runs).
package org.eclipse.gef.editpolicies;

public abstract class ConstrainedLayoutEditPolicy extends LayoutEditPolicy {
    protected org.eclipse.gef.EditPolicy createChildEditPolicy(org.eclipse.gef.EditPart child) { return new ResizableEditPolicy(); }
    protected abstract org.eclipse.gef.commands.Command createChangeConstraintCommand(org.eclipse.gef.EditPart child, Object constraint);
}
