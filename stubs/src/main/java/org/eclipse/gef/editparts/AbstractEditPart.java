// Stand-in for org.eclipse.gef.editparts.AbstractEditPart (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.editparts;

public abstract class AbstractEditPart implements org.eclipse.gef.EditPart {
    private Object model;
    private org.eclipse.gef.EditPart parent;
    private int selected;
    private final java.util.Map<Object, Object> policies = new java.util.LinkedHashMap<>();
    protected java.util.List children = new java.util.ArrayList();
    public Object getModel() { return model; }
    public void setModel(Object model) { this.model = model; }
    public org.eclipse.gef.EditPart getParent() { return parent; }
    public void setParent(org.eclipse.gef.EditPart parent) { this.parent = parent; }
    public org.eclipse.gef.RootEditPart getRoot() { return parent == null ? null : parent.getRoot(); }
    public org.eclipse.gef.EditPartViewer getViewer() { org.eclipse.gef.RootEditPart r = getRoot(); return r == null ? null : r.getViewer(); }
    public java.util.List getChildren() { return children; }
    public int getSelected() { return selected; }
    public void setSelected(int value) { selected = value; }
    public void installEditPolicy(Object role, Object policy) { if (policy == null) policies.remove(role); else policies.put(role, policy); }
    public Object getEditPolicy(Object role) { return policies.get(role); }
    public void removeEditPolicy(Object role) { policies.remove(role); }
    public void activate() { }
    public void deactivate() { }
    public void addNotify() { createEditPolicies(); refresh(); }
    public void removeNotify() { }
    public void refresh() { refreshVisuals(); refreshChildren(); }
    protected void refreshVisuals() { }
    protected void refreshChildren() { }
    protected void createEditPolicies() { }
    public void performRequest(org.eclipse.gef.Request request) { }
    public void showTargetFeedback(org.eclipse.gef.Request request) { }
    public void eraseTargetFeedback(org.eclipse.gef.Request request) { }
    public Object getAdapter(Class key) { return null; }
}
