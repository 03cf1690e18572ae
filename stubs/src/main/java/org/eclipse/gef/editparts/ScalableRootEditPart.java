// Stand-in for org.eclipse.gef.editparts.ScalableRootEditPart (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.editparts;

public class ScalableRootEditPart extends org.eclipse.gef.editparts.AbstractGraphicalEditPart implements org.eclipse.gef.RootEditPart {
    private org.eclipse.gef.EditPartViewer viewer;
    private final java.util.Map<Object, org.eclipse.draw2d.IFigure> layers = new java.util.HashMap<>();
    public org.eclipse.gef.RootEditPart getRoot() { return this; }
    public org.eclipse.gef.EditPartViewer getViewer() { return viewer; }
    public void setViewer(org.eclipse.gef.EditPartViewer viewer) { this.viewer = viewer; }
    /** The layer figure for a key, made on first use. */
    public org.eclipse.draw2d.IFigure getLayer(Object key) { return layers.computeIfAbsent(key, k -> new org.eclipse.draw2d.Figure()); }
}
