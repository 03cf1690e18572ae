// Stand-in for org.eclipse.gef.requests.GroupRequest (GEF classic, not on Maven Central): a request about several edit parts.
package org.eclipse.gef.requests;

public class GroupRequest extends org.eclipse.gef.Request {
    private java.util.List editParts = new java.util.ArrayList();
    public GroupRequest() { }
    public GroupRequest(Object type) { super(type); }
    public java.util.List getEditParts() { return editParts; }
    public void setEditParts(java.util.List parts) { editParts = parts; }
}
