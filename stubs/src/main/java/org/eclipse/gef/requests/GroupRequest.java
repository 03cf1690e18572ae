// Stand-in for org.eclipse.gef.requests.GroupRequest (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.requests;

public class GroupRequest extends org.eclipse.gef.Request {
    private final java.util.List fEditParts = new java.util.ArrayList();
    public java.util.List getEditParts() { return fEditParts; }
    public java.lang.Object getType() { return null; }
}
