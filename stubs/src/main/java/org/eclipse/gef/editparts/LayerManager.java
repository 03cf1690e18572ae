// Stand-in for org.eclipse.gef.editparts.LayerManager (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.editparts;

public class LayerManager {
    public static final int ID = 0;
    public org.eclipse.draw2d.IFigure getLayer(int a0) { return null; }
}
