// Stand-in for org.eclipse.gef.RequestConstants (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef;

public class RequestConstants {
    public static final int REQ_DELETE = 0;
    public static final int REQ_OPEN = 0;
    public static final int REQ_SELECTION_HOVER = 0;
}
