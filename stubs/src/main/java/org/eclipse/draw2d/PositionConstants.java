// Stand-in for org.eclipse.draw2d.PositionConstants (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class PositionConstants {
    /**
     * Both are 0 here; in Draw2d they are distinct non-zero flags.
     */
    public static final int LEFT = 0;
    public static final int WEST = 0;
}
