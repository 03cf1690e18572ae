// Stand-in for org.eclipse.draw2d.MouseEvent (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class MouseEvent {
    public int x;
    public int y;
    /**
     * Null here; Draw2d returns the point at x, y.
     */
    public org.eclipse.draw2d.geometry.Point getLocation() { return null; }
}
