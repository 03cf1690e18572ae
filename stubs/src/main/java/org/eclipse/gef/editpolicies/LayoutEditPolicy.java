// Stand-in for org.eclipse.gef.editpolicies.LayoutEditPolicy (GEF classic, not on Maven Central): the layout role of a container part; puts
// createChildEditPolicy on each child as its PRIMARY_DRAG_ROLE and answers a create request with getCreateCommand.
package org.eclipse.gef.editpolicies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;

public abstract class LayoutEditPolicy extends GraphicalEditPolicy {
    public void decorateChild(EditPart child) {
        EditPolicy policy = createChildEditPolicy(child);
        if (policy != null) child.installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, policy);
    }
    public void activate() {
        for (Object child : getHost().getChildren()) decorateChild((EditPart) child);
    }
    protected EditPolicy createChildEditPolicy(EditPart child) { return null; }
    protected Command getCreateCommand(org.eclipse.gef.requests.CreateRequest request) { return null; }
    /**
     * Only create is answered here; GEF also answers add, move-children and orphan-children.
     */
    public Command getCommand(Request request) {
        if (RequestConstants.REQ_CREATE.equals(request.getType())) return getCreateCommand((org.eclipse.gef.requests.CreateRequest) request);
        return null;
    }
}
