// Stand-in for org.eclipse.gef.requests.CreateRequest (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.requests;

public class CreateRequest extends org.eclipse.gef.Request {
    public org.eclipse.draw2d.geometry.Point getLocation() { return null; }
    public java.lang.Object getNewObject() { return null; }
    public java.lang.Object getNewObjectType() { return null; }
    public void setFactory(java.lang.Object a0) { }
}
