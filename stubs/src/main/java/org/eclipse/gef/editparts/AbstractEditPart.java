// Stand-in for org.eclipse.gef.editparts.AbstractEditPart (GEF classic, not on Maven Central): an edit part's life as
// GEF runs it. addNotify registers the part by model in its viewer, makes its edit policies and refreshes it; refresh
// shows the model (refreshVisuals) and matches the child parts to getModelChildren, reusing a part whose model is still
// there, making new ones through the viewer's edit part factory and removing the rest. activate and deactivate reach the
// children and the policies. The selected state is kept and shown through the part's selection edit policies; a parent's
// layout policy puts its createChildEditPolicy on each child (PRIMARY_DRAG_ROLE). Requests go to the policies, whose
// commands are chained. Left out: edit part listeners, targeting and drag tracking (no tools run).
package org.eclipse.gef.editparts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.commands.Command;

public abstract class AbstractEditPart implements EditPart {
    private Object model;
    private EditPart parent;
    private int selected;
    private boolean active;
    private final Map<Object, EditPolicy> policies = new LinkedHashMap<>();
    protected List children = new ArrayList();

    public Object getModel() { return model; }
    public void setModel(Object model) { this.model = model; }
    public EditPart getParent() { return parent; }
    public void setParent(EditPart parent) { this.parent = parent; }
    public RootEditPart getRoot() { return parent == null ? null : parent.getRoot(); }
    public EditPartViewer getViewer() { RootEditPart r = getRoot(); return r == null ? null : r.getViewer(); }
    public List getChildren() { return children; }
    protected List getModelChildren() { return new ArrayList(); }
    public boolean isActive() { return active; }
    public boolean isSelectable() { return true; }
    public int getSelected() { return selected; }

    public void setSelected(int value) {
        if (selected == value) return;
        selected = value;
        for (EditPolicy p : new ArrayList<>(policies.values()))
            if (p instanceof org.eclipse.gef.editpolicies.SelectionEditPolicy)
                ((org.eclipse.gef.editpolicies.SelectionEditPolicy) p).selectedStateChanged(value);
    }

    public void installEditPolicy(Object role, EditPolicy policy) {
        EditPolicy old = policies.remove(role);
        if (old != null && active) old.deactivate();
        if (policy == null) return;
        policies.put(role, policy);
        policy.setHost(this);
        if (active) policy.activate();
    }
    public EditPolicy getEditPolicy(Object role) { return policies.get(role); }
    public void removeEditPolicy(Object role) { installEditPolicy(role, null); }
    protected void createEditPolicies() { }

    public void activate() {
        active = true;
        for (EditPolicy p : new ArrayList<>(policies.values())) p.activate();
        for (Object c : new ArrayList(children)) ((EditPart) c).activate();
    }
    public void deactivate() {
        for (Object c : new ArrayList(children)) ((EditPart) c).deactivate();
        for (EditPolicy p : new ArrayList<>(policies.values())) p.deactivate();
        active = false;
    }

    public void addNotify() {
        register();
        createEditPolicies();
        for (Object c : new ArrayList(children)) ((EditPart) c).addNotify();
        refresh();
    }
    public void removeNotify() {
        if (selected != SELECTED_NONE && getViewer() != null) getViewer().deselect(this);
        for (Object c : new ArrayList(children)) ((EditPart) c).removeNotify();
        unregister();
    }
    protected void register() { registerModel(); registerVisuals(); }
    protected void unregister() { unregisterVisuals(); unregisterModel(); }
    protected void registerModel() { if (getViewer() != null) getViewer().getEditPartRegistry().put(getModel(), this); }
    protected void unregisterModel() {
        if (getViewer() != null && getViewer().getEditPartRegistry().get(getModel()) == this)
            getViewer().getEditPartRegistry().remove(getModel());
    }
    protected void registerVisuals() { }
    protected void unregisterVisuals() { }

    public void refresh() { refreshVisuals(); refreshChildren(); }
    protected void refreshVisuals() { }

    /** Matches the child parts to the model's children, in their order. */
    protected void refreshChildren() {
        List modelObjects = getModelChildren();
        Map<Object, EditPart> byModel = new HashMap<>();
        for (Object c : children) byModel.put(((EditPart) c).getModel(), (EditPart) c);
        int i = 0;
        for (Object m : modelObjects) {
            if (i < children.size() && ((EditPart) children.get(i)).getModel() == m) { i++; continue; }
            EditPart part = byModel.get(m);
            if (part != null && children.contains(part)) reorderChild(part, i++);
            else if ((part = createChild(m)) != null) addChild(part, i++);
        }
        List trash = new ArrayList(children.subList(i, children.size()));
        for (Iterator it = trash.iterator(); it.hasNext();) removeChild((EditPart) it.next());
    }
    protected EditPart createChild(Object model) {
        EditPartViewer viewer = getViewer();
        // Without a viewer or factory this gives null and refreshChildren skips the model; GEF's
        // createChild has no such check.
        return viewer == null || viewer.getEditPartFactory() == null ? null : viewer.getEditPartFactory().createEditPart(this, model);
    }
    protected void addChild(EditPart child, int index) {
        // Any out-of-range index appends here; GEF appends only for -1.
        if (index < 0 || index > children.size()) index = children.size();
        children.add(index, child);
        child.setParent(this);
        addChildVisual(child, index);
        child.addNotify();
        for (EditPolicy p : new ArrayList<>(policies.values()))
            if (p instanceof org.eclipse.gef.editpolicies.LayoutEditPolicy)
                ((org.eclipse.gef.editpolicies.LayoutEditPolicy) p).decorateChild(child);
        if (isActive()) child.activate();
    }
    protected void removeChild(EditPart child) {
        if (child.isActive()) child.deactivate();
        child.removeNotify();
        removeChildVisual(child);
        child.setParent(null);
        children.remove(child);
    }
    protected void reorderChild(EditPart child, int index) {
        removeChildVisual(child);
        children.remove(child);
        children.add(index, child);
        addChildVisual(child, index);
    }
    protected void addChildVisual(EditPart child, int index) { }
    protected void removeChildVisual(EditPart child) { }

    /** The commands of the policies for the request, chained; null when none answers. */
    public Command getCommand(Request request) {
        Command command = null;
        for (EditPolicy p : new ArrayList<>(policies.values())) {
            Command c = p.getCommand(request);
            if (c != null) command = command == null ? c : command.chain(c);
        }
        return command;
    }
    public void performRequest(Request request) { }
    public void showTargetFeedback(Request request) { }
    public void eraseTargetFeedback(Request request) { }
    public Object getAdapter(Class key) { return null; }
    public String toString() { return getClass().getSimpleName() + "(" + getModel() + ")"; }
}
