// Stand-in for org.eclipse.gef.EditPart (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef;

public interface EditPart {
    int SELECTED = 1;
    int SELECTED_NONE = 0;
    int SELECTED_PRIMARY = 2;
    default java.util.List getChildren() { return new java.util.ArrayList(); }
    default java.lang.Object getModel() { return null; }
    default org.eclipse.gef.EditPart getParent() { return null; }
    default org.eclipse.gef.RootEditPart getRoot() { return null; }
    default int getSelected() { return 0; }
    default org.eclipse.gef.EditPartViewer getViewer() { return null; }
    default void refresh() { }
    default void setModel(java.lang.Object a0) { }
}
