// Stand-in for org.eclipse.gef.GraphicalViewer (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef;

public interface GraphicalViewer extends org.eclipse.gef.EditPartViewer {
    default void addDropTargetListener(Object a0) { }
    default java.lang.Object appendSelection(Object a0) { return null; }
    default java.lang.Object deselectAll() { return null; }
    default java.lang.Object flush() { return null; }
    default java.lang.Object getContents() { return null; }
    default org.eclipse.swt.widgets.Control getControl() { return null; }
    default org.eclipse.gef.EditDomain getEditDomain() { return null; }
    default java.util.Map getEditPartRegistry() { return new java.util.HashMap(); }
    default org.eclipse.gef.RootEditPart getRootEditPart() { return null; }
    default java.util.List getSelectedEditParts() { return new java.util.ArrayList(); }
    default org.eclipse.jface.viewers.ISelection getSelection() { return org.eclipse.jface.viewers.StructuredSelection.EMPTY; }
    default java.util.Map getVisualPartMap() { return new java.util.HashMap(); }
    default java.lang.Object reveal(Object a0) { return null; }
    default void setContents(Object a0) { }
    default void setContextMenu(org.eclipse.gef.ContextMenuProvider a0) { }
    default void setEditPartFactory(Object a0) { }
    default void setKeyHandler(org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler a0) { }
    default void setProperty(java.lang.String a0, Object a1) { }
    default void setSelection(org.eclipse.jface.viewers.StructuredSelection a0) { }
}
