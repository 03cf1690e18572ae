// Stand-in for org.eclipse.gef.editpolicies.ComponentEditPolicy (GEF classic, not on Maven Central): the component role; a delete request is answered by
// createDeleteCommand.
package org.eclipse.gef.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

public abstract class ComponentEditPolicy extends AbstractEditPolicy {
    protected Command createDeleteCommand(GroupRequest request) { return null; }
    /**
     * Orphan requests get null here; GEF hands them to getOrphanCommand.
     */
    public Command getCommand(Request request) {
        if (RequestConstants.REQ_DELETE.equals(request.getType())) return createDeleteCommand((GroupRequest) request);
        return null;
    }
}
