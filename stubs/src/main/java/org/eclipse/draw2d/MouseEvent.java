// Stand-in for org.eclipse.draw2d.MouseEvent (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class MouseEvent {
    public int x;
    public int y;
    public org.eclipse.draw2d.geometry.Point getLocation() { return null; }
}
