// Stand-in for org.eclipse.gef.editpolicies.ContainerEditPolicy (GEF classic, not on Maven Central): the container role; a create request is answered
// by getCreateCommand, an add request by getAddCommand.
package org.eclipse.gef.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;

public abstract class ContainerEditPolicy extends AbstractEditPolicy {
    protected Command getCreateCommand(org.eclipse.gef.requests.CreateRequest request) { return null; }
    protected Command getAddCommand(org.eclipse.gef.requests.GroupRequest request) { return null; }
    /**
     * Clone and orphan-children requests get null here; GEF answers them.
     */
    public Command getCommand(Request request) {
        if (RequestConstants.REQ_CREATE.equals(request.getType())) return getCreateCommand((org.eclipse.gef.requests.CreateRequest) request);
        if (RequestConstants.REQ_ADD.equals(request.getType())) return getAddCommand((org.eclipse.gef.requests.GroupRequest) request);
        return null;
    }
}
