// Stand-in for org.eclipse.gef.EditPart (GEF classic, not on Maven Central): the controller of one model object in a
// viewer (see AbstractEditPart for what the stand-in's parts do).
package org.eclipse.gef;

public interface EditPart extends org.eclipse.core.runtime.IAdaptable {
    int SELECTED = 1;
    int SELECTED_NONE = 0;
    int SELECTED_PRIMARY = 2;
    java.util.List getChildren();
    Object getModel();
    EditPart getParent();
    RootEditPart getRoot();
    int getSelected();
    EditPartViewer getViewer();
    void refresh();
    void setModel(Object model);
    void setParent(EditPart parent);
    void addNotify();
    void removeNotify();
    void activate();
    void deactivate();
    boolean isActive();
    void setSelected(int value);
    boolean isSelectable();
    org.eclipse.gef.commands.Command getCommand(Request request);
    void performRequest(Request request);
    EditPolicy getEditPolicy(Object role);
    void installEditPolicy(Object role, EditPolicy policy);
    void removeEditPolicy(Object role);
}
