// Stand-in for org.eclipse.draw2d.SWTGraphics (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class SWTGraphics extends org.eclipse.draw2d.Graphics {
    public SWTGraphics(org.eclipse.swt.graphics.GC a0) { }
    public void dispose() { }
    public java.lang.Object translate(int a0, int a1) { return null; }
}
