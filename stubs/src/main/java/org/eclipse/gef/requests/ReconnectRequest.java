// Stand-in for org.eclipse.gef.requests.ReconnectRequest (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.requests;

public class ReconnectRequest extends org.eclipse.gef.Request {
    public org.eclipse.gef.ConnectionEditPart getConnectionEditPart() { return null; }
    public org.eclipse.gef.EditPart getTarget() { return null; }
}
