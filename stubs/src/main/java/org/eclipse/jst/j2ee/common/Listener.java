// Stand-in for org.eclipse.jst.j2ee.common.Listener (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.common;

public class Listener {
    public java.lang.Object getListenerClassName() { return null; }
}
