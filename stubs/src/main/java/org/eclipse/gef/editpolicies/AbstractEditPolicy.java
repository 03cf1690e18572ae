// Stand-in for org.eclipse.gef.editpolicies.AbstractEditPolicy (GEF classic, not on Maven Central): a policy bound to its host edit part; answers no
// request unless a subclass does.
package org.eclipse.gef.editpolicies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

public abstract class AbstractEditPolicy implements org.eclipse.gef.EditPolicy {
    private EditPart host;
    public void setHost(EditPart host) { this.host = host; }
    public EditPart getHost() { return host; }
    public void activate() { }
    public void deactivate() { }
    public Command getCommand(Request request) { return null; }
    public boolean understandsRequest(Request request) { return false; }
    public EditPart getTargetEditPart(Request request) { return null; }
}
