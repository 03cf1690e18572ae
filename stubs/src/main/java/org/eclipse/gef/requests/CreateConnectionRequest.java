// Stand-in for org.eclipse.gef.requests.CreateConnectionRequest (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.requests;

public class CreateConnectionRequest extends org.eclipse.gef.Request {
    public org.eclipse.gef.EditPart getSourceEditPart() { return null; }
    public java.lang.Object getStartCommand() { return null; }
    public org.eclipse.gef.EditPart getTargetEditPart() { return null; }
    /**
     * Ignored here, so getStartCommand stays null; GEF stores the command.
     */
    public void setStartCommand(Object a0) { }
}
