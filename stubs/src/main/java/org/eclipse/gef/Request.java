// Stand-in for org.eclipse.gef.Request (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef;

public class Request {
    public java.lang.Object getType() { return null; }
}
