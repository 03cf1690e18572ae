// Stand-in for org.eclipse.gef.Request (GEF classic, not on Maven Central): what an edit part is asked, by type.
package org.eclipse.gef;

public class Request {
    private Object type;
    public Request() { }
    public Request(Object type) { this.type = type; }
    public Object getType() { return type; }
    public void setType(Object type) { this.type = type; }
}
