// Stand-in for org.eclipse.gef.editparts.AbstractConnectionEditPart (GEF classic, not on Maven Central): the part of a
// link between a source and a target part. It joins the viewer (addNotify) when it gets its first end and leaves it when
// it loses both; while active its figure is in the root's connection layer. Left out: anchors and routing (the figure is
// not laid out between its ends).
package org.eclipse.gef.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.LayerConstants;

public abstract class AbstractConnectionEditPart extends AbstractGraphicalEditPart implements org.eclipse.gef.ConnectionEditPart {
    private EditPart source;
    private EditPart target;
    public EditPart getSource() { return source; }
    public EditPart getTarget() { return target; }
    public void setSource(EditPart source) {
        if (this.source == source) return;
        this.source = source;
        if (source != null) setParent(source.getRoot());
        else if (target == null) setParent(null);
        if (this.source != null && this.target != null) refresh();
    }
    public void setTarget(EditPart target) {
        if (this.target == target) return;
        this.target = target;
        if (target != null) setParent(target.getRoot());
        else if (source == null) setParent(null);
        if (this.source != null && this.target != null) refresh();
    }
    public void setParent(EditPart parent) {
        boolean wasNull = getParent() == null, becomingNull = parent == null;
        if (becomingNull && !wasNull) removeNotify();
        super.setParent(parent);
        if (wasNull && !becomingNull) addNotify();
    }
    protected IFigure createFigure() { return new org.eclipse.draw2d.PolylineConnection(); }
    protected IFigure getLayer(Object key) {
        EditPart root = getRoot();
        // Layers come from a root that is a LayerManager, else null; GEF finds the manager in the
        // viewer's registry under LayerManager.ID.
        return root instanceof LayerManager ? ((LayerManager) root).getLayer(key) : null;
    }
    public void activate() {
        IFigure layer = getLayer(LayerConstants.CONNECTION_LAYER);
        if (layer != null) ((org.eclipse.draw2d.Figure) layer).add(getFigure());
        super.activate();
    }
    public void deactivate() {
        IFigure layer = getLayer(LayerConstants.CONNECTION_LAYER);
        if (layer != null && getFigure().getParent() == layer) ((org.eclipse.draw2d.Figure) layer).remove(getFigure());
        super.deactivate();
    }
}
