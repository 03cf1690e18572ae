// Stand-in for org.eclipse.jem.internal.proxy.swt.DisplayManager (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.internal.proxy.swt;

public class DisplayManager {
    public static java.lang.Object syncExec(org.eclipse.jem.internal.proxy.core.IBeanProxy a0, Object a1) { return null; }
    public static class DisplayRunnable {
    }
}
