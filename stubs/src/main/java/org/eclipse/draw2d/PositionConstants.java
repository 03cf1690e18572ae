// Stand-in for org.eclipse.draw2d.PositionConstants (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class PositionConstants {
    public static final int LEFT = 0;
    public static final int WEST = 0;
}
