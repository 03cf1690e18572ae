// Stand-in for org.eclipse.gef.editparts.LayerManager (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.editparts;

public class LayerManager {
    public static final int ID = 0;
    public org.eclipse.draw2d.IFigure getLayer(int a0) { return null; }
}
