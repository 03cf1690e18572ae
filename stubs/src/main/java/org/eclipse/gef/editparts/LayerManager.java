// Stand-in for org.eclipse.gef.editparts.LayerManager (GEF classic, not on Maven Central): what answers a root's layers;
// the root registers itself in its viewer's registry under ID.
package org.eclipse.gef.editparts;

public interface LayerManager {
    Object ID = LayerManager.class;
    org.eclipse.draw2d.IFigure getLayer(Object key);
}
