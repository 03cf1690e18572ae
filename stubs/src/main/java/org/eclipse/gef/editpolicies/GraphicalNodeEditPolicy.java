// Stand-in for org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy (GEF classic, not on Maven Central): the role of a part that connections start or end
// at; the connection and reconnection requests are answered by the matching get...Command. No feedback is drawn.
package org.eclipse.gef.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

public abstract class GraphicalNodeEditPolicy extends GraphicalEditPolicy {
    protected Command getConnectionCreateCommand(CreateConnectionRequest request) { return null; }
    protected Command getConnectionCompleteCommand(CreateConnectionRequest request) { return null; }
    protected Command getReconnectSourceCommand(ReconnectRequest request) { return null; }
    protected Command getReconnectTargetCommand(ReconnectRequest request) { return null; }
    public Command getCommand(Request request) {
        Object type = request.getType();
        if (RequestConstants.REQ_CONNECTION_START.equals(type)) return getConnectionCreateCommand((CreateConnectionRequest) request);
        if (RequestConstants.REQ_CONNECTION_END.equals(type)) return getConnectionCompleteCommand((CreateConnectionRequest) request);
        if (RequestConstants.REQ_RECONNECT_SOURCE.equals(type)) return getReconnectSourceCommand((ReconnectRequest) request);
        if (RequestConstants.REQ_RECONNECT_TARGET.equals(type)) return getReconnectTargetCommand((ReconnectRequest) request);
        return null;
    }
}
