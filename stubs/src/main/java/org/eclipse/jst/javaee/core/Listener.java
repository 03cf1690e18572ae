// Stand-in for org.eclipse.jst.javaee.core.Listener (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.core;

public class Listener {
    public java.lang.String getListenerClass() { return null; }
    public java.lang.Object getListenerClassName() { return null; }
}
