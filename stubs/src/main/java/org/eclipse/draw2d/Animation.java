// Stand-in for org.eclipse.draw2d.Animation (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class Animation {
    public static java.lang.Object markBegin() { return null; }
    public static java.lang.Object run(int a0) { return null; }
}
