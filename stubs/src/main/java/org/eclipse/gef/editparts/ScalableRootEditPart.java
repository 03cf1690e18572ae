// Stand-in for org.eclipse.gef.editparts.ScalableRootEditPart (GEF classic, not on Maven Central): the root part of a
// viewer. Its figure holds the printable layers (the primary layer, where the contents' figure goes, and the connection
// layer); it registers itself under LayerManager.ID. Left out: zoom and scrolling (no viewport).
package org.eclipse.gef.editparts;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.RootEditPart;

public class ScalableRootEditPart extends AbstractGraphicalEditPart implements RootEditPart, LayerManager {
    private EditPartViewer viewer;
    private EditPart contents;
    private final java.util.Map<Object, IFigure> layers = new java.util.HashMap<>();

    protected IFigure createFigure() {
        Figure printable = new Figure(), primary = new Figure();
        Figure connections = new org.eclipse.draw2d.ConnectionLayer();
        printable.add(primary);
        printable.add(connections);
        layers.put(LayerConstants.PRINTABLE_LAYERS, printable);
        layers.put(LayerConstants.PRIMARY_LAYER, primary);
        layers.put(LayerConstants.CONNECTION_LAYER, connections);
        Figure root = new Figure();
        root.add(printable);
        return root;
    }
    /**
     * Only the printable, primary and connection layers exist here; GEF's root also has handle and
     * feedback layers, which give null here.
     */
    public IFigure getLayer(Object key) { getFigure(); return layers.get(key); }
    public IFigure getContentPane() { return getLayer(LayerConstants.PRIMARY_LAYER); }
    public RootEditPart getRoot() { return this; }
    public EditPartViewer getViewer() { return viewer; }
    public void setViewer(EditPartViewer newViewer) {
        if (viewer == newViewer) return;
        if (viewer != null) unregister();
        viewer = newViewer;
        if (viewer != null) register();
    }
    protected void registerModel() { viewer.getEditPartRegistry().put(LayerManager.ID, this); }
    protected void unregisterModel() { viewer.getEditPartRegistry().remove(LayerManager.ID); }
    protected void refreshChildren() { }
    public EditPart getContents() { return contents; }
    public void setContents(EditPart editPart) {
        if (contents != null) removeChild(contents);
        contents = editPart;
        if (contents != null) addChild(contents, 0);
    }
}
