// Stand-in for org.eclipse.draw2d.ColorConstants (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class ColorConstants {
    /**
     * Null here; Draw2d gives SWT colours.
     */
    public static final java.lang.Object black = null;
    public static final java.lang.Object darkGray = null;
    public static final java.lang.Object white = null;
}
