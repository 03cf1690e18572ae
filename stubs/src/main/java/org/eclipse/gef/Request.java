// Stand-in for org.eclipse.gef.Request (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef;

public class Request {
    public java.lang.Object getType() { return null; }
}
