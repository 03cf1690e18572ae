// Stand-in for org.eclipse.gef.ui.actions.SelectionAction (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.ui.actions;

public abstract class SelectionAction extends org.eclipse.gef.ui.actions.WorkbenchPartAction {
    private org.eclipse.jface.viewers.ISelection selection;
    public SelectionAction(org.eclipse.ui.IWorkbenchPart part) { super(part); }
    public void setSelection(org.eclipse.jface.viewers.ISelection s) { selection = s; }
    protected java.util.List getSelectedObjects() { return selection instanceof org.eclipse.jface.viewers.IStructuredSelection ? ((org.eclipse.jface.viewers.IStructuredSelection) selection).toList() : java.util.Collections.EMPTY_LIST; }
    protected boolean calculateEnabled() { return false; }
    public java.lang.Object execute(Object a0) { return null; }
    public com.ibm.etools.attrview.AVSelection getSelection() { return null; }
    protected void init() { }
    public void setActionDefinitionId(java.lang.String a0) { }
    public void setDisabledImageDescriptor(Object a0) { }
    public void setEnabled(boolean a0) { }
    public void setId(java.lang.String a0) { }
    public void setImageDescriptor(Object a0) { }
    public void setText(Object a0) { }
    public void setToolTipText(java.lang.Object a0) { }
}
