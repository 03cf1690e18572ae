// Stand-in for org.eclipse.gef.editpolicies.ConnectionEditPolicy (GEF classic, not on Maven Central): the role of a connection part; a delete request is
// answered by getDeleteCommand.
package org.eclipse.gef.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

public abstract class ConnectionEditPolicy extends AbstractEditPolicy {
    protected Command getDeleteCommand(GroupRequest request) { return null; }
    public Command getCommand(Request request) {
        if (RequestConstants.REQ_DELETE.equals(request.getType())) return getDeleteCommand((GroupRequest) request);
        return null;
    }
}
