// Stand-in for org.eclipse.draw2d.Animation (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class Animation {
    public static java.lang.Object markBegin() { return null; }
    public static void run(int a0) { }
}
