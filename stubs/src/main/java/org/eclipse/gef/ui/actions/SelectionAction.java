// Stand-in for org.eclipse.gef.ui.actions.SelectionAction (GEF classic, not on Maven Central): an editor action that acts on the selection of the part's
// selection provider (the graphical viewer), read again on update().
package org.eclipse.gef.ui.actions;

public abstract class SelectionAction extends WorkbenchPartAction {
    private org.eclipse.jface.viewers.ISelection selection;
    public SelectionAction(org.eclipse.ui.IWorkbenchPart part) { super(part); }
    public void setSelection(org.eclipse.jface.viewers.ISelection s) { selection = s; refresh(); }
    protected org.eclipse.jface.viewers.ISelection getSelection() { return selection; }
    protected java.util.List getSelectedObjects() {
        return selection instanceof org.eclipse.jface.viewers.IStructuredSelection
            ? ((org.eclipse.jface.viewers.IStructuredSelection) selection).toList() : java.util.Collections.EMPTY_LIST;
    }
    public void update() {
        org.eclipse.jface.viewers.ISelectionProvider provider = getWorkbenchPart().getSite() == null ? null
            : getWorkbenchPart().getSite().getSelectionProvider();
        if (provider != null) selection = provider.getSelection();
        super.update();
    }
}
