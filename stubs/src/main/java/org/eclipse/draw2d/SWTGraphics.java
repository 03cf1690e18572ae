// Stand-in for org.eclipse.draw2d.SWTGraphics (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class SWTGraphics extends org.eclipse.draw2d.Graphics {
    public SWTGraphics(org.eclipse.swt.graphics.GC a0) { }
    public void dispose() { }
    public java.lang.Object translate(int a0, int a1) { return null; }
}
