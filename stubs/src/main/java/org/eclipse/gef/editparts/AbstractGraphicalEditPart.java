// Stand-in for org.eclipse.gef.editparts.AbstractGraphicalEditPart (GEF classic, not on Maven Central): an edit part
// with a figure (createFigure, made once). Child parts' figures are added to and removed from getContentPane in the
// children's order; refresh also matches the source and target connection parts to getModelSourceConnections and
// getModelTargetConnections (a connection part is found by its model in the viewer's registry or made by the factory).
// The figure is registered in the viewer's visual part map. Left out: drag trackers and accessibility hooks.
package org.eclipse.gef.editparts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

/**
 * A connection model gets no part and is skipped when there is no viewer or the made part is not a
 * ConnectionEditPart, because createOrFindConnection returns null then and refreshConnections
 * passes over null; GEF's createOrFindConnection does not return null for such a model.
 */
public abstract class AbstractGraphicalEditPart extends AbstractEditPart implements GraphicalEditPart {
    protected IFigure figure;
    protected List sourceConnections = new ArrayList();
    protected List targetConnections = new ArrayList();

    protected abstract IFigure createFigure();
    public IFigure getFigure() { if (figure == null) setFigure(createFigure()); return figure; }
    protected void setFigure(IFigure figure) { this.figure = figure; }
    public IFigure getContentPane() { return getFigure(); }
    public List getSourceConnections() { return sourceConnections; }
    public List getTargetConnections() { return targetConnections; }
    protected List getModelSourceConnections() { return new ArrayList(); }
    protected List getModelTargetConnections() { return new ArrayList(); }

    protected void addChildVisual(EditPart child, int index) {
        IFigure f = ((GraphicalEditPart) child).getFigure();
        ((org.eclipse.draw2d.Figure) getContentPane()).add(f, index);
    }
    protected void removeChildVisual(EditPart child) {
        IFigure f = ((GraphicalEditPart) child).getFigure();
        ((org.eclipse.draw2d.Figure) getContentPane()).remove(f);
    }
    protected void registerVisuals() { if (getViewer() != null) getViewer().getVisualPartMap().put(getFigure(), this); }
    protected void unregisterVisuals() { if (getViewer() != null) getViewer().getVisualPartMap().remove(getFigure()); }

    public void activate() {
        super.activate();
        for (Object c : new ArrayList(sourceConnections)) ((EditPart) c).activate();
    }
    public void deactivate() {
        for (Object c : new ArrayList(sourceConnections)) ((EditPart) c).deactivate();
        super.deactivate();
    }
    public void removeNotify() {
        for (Object c : new ArrayList(sourceConnections)) ((ConnectionEditPart) c).setSource(null);
        for (Object c : new ArrayList(targetConnections)) ((ConnectionEditPart) c).setTarget(null);
        super.removeNotify();
    }

    public void refresh() {
        super.refresh();
        refreshSourceConnections();
        refreshTargetConnections();
    }
    protected void refreshSourceConnections() { refreshConnections(getModelSourceConnections(), sourceConnections, true); }
    protected void refreshTargetConnections() { refreshConnections(getModelTargetConnections(), targetConnections, false); }

    private void refreshConnections(List models, List parts, boolean source) {
        Map<Object, ConnectionEditPart> byModel = new HashMap<>();
        for (Object c : parts) byModel.put(((EditPart) c).getModel(), (ConnectionEditPart) c);
        int i = 0;
        for (Object m : models) {
            if (i < parts.size() && ((EditPart) parts.get(i)).getModel() == m) { i++; continue; }
            ConnectionEditPart part = byModel.get(m);
            if (part != null && parts.contains(part)) {
                parts.remove(part);
                parts.add(i++, part);
                continue;
            }
            part = createOrFindConnection(m);
            if (part == null) continue;
            parts.add(i++, part);
            if (source) part.setSource(this); else part.setTarget(this);
            if (source && isActive()) part.activate();
        }
        for (Object c : new ArrayList(parts.subList(i, parts.size()))) {
            ConnectionEditPart part = (ConnectionEditPart) c;
            parts.remove(part);
            if (source) {
                if (part.isActive()) part.deactivate();
                if (part.getSource() == this) part.setSource(null);
            } else if (part.getTarget() == this) part.setTarget(null);
        }
    }
    protected ConnectionEditPart createOrFindConnection(Object model) {
        if (getViewer() == null) return null;
        Object existing = getViewer().getEditPartRegistry().get(model);
        if (existing instanceof ConnectionEditPart) return (ConnectionEditPart) existing;
        EditPart part = createChild(model);
        return part instanceof ConnectionEditPart ? (ConnectionEditPart) part : null;
    }
}
