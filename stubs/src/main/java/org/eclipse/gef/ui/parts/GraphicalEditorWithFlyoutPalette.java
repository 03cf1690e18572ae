// Stand-in for org.eclipse.gef.ui.parts.GraphicalEditorWithFlyoutPalette (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.ui.parts;

public abstract class GraphicalEditorWithFlyoutPalette extends org.eclipse.gef.ui.parts.GraphicalEditor {
    private final java.util.List fSelectionActions = new java.util.ArrayList();
    public void commandStackChanged(java.util.EventObject a0) { }
    protected void configureGraphicalViewer() { }
    protected void createActions() { }
    protected void createGraphicalViewer(org.eclipse.swt.widgets.Composite a0) { }
    public org.eclipse.gef.ui.actions.ActionRegistry getActionRegistry() { return null; }
    public org.eclipse.swt.widgets.Control getGraphicalControl() { return null; }
    public org.eclipse.gef.GraphicalViewer getGraphicalViewer() { return null; }
    public java.util.List getSelectionActions() { return fSelectionActions; }
    public void setEditDomain(org.eclipse.gef.DefaultEditDomain a0) { }
    public java.lang.Object updateActions(java.lang.Object a0) { return null; }
}
