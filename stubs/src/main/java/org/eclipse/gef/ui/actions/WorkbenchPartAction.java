// Stand-in for org.eclipse.gef.ui.actions.WorkbenchPartAction (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.ui.actions;

public abstract class WorkbenchPartAction extends org.eclipse.jface.action.Action {
    private org.eclipse.ui.IWorkbenchPart workbenchPart;
    public WorkbenchPartAction(org.eclipse.ui.IWorkbenchPart part) { this.workbenchPart = part; }
    protected org.eclipse.ui.IWorkbenchPart getWorkbenchPart() { return workbenchPart; }
    protected void init() { }
    public java.lang.Object update() { return null; }
}
