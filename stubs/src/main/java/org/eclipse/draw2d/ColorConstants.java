// Stand-in for org.eclipse.draw2d.ColorConstants (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class ColorConstants {
    public static final java.lang.Object black = null;
    public static final java.lang.Object darkGray = null;
    public static final java.lang.Object white = null;
}
