// Stand-in for org.eclipse.gef.requests.GroupRequest (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.requests;

public class GroupRequest extends org.eclipse.gef.Request {
    public java.util.List getEditParts() { return null; }
    public java.lang.Object getType() { return null; }
}
