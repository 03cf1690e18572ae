// Stand-in for org.eclipse.gef.ui.actions.UndoAction (GEF classic, not on Maven Central): undoes the last command of the editor's command stack, labelled
// with that command's label.
package org.eclipse.gef.ui.actions;

public class UndoAction extends WorkbenchPartAction {
    public UndoAction(org.eclipse.ui.IWorkbenchPart part) { super(part); }
    protected void init() {
        setId(org.eclipse.ui.actions.ActionFactory.UNDO.getId());
        setActionDefinitionId("org.eclipse.ui.edit.undo");
        setText("&Undo");
    }
    protected boolean calculateEnabled() { return getCommandStack() != null && getCommandStack().canUndo(); }
    protected void refresh() {
        org.eclipse.gef.commands.Command c = getCommandStack() == null ? null : getCommandStack().getUndoCommand();
        setText(c == null || c.getLabel() == null ? "&Undo" : "&Undo " + c.getLabel());
        super.refresh();
    }
    public void run() { getCommandStack().undo(); }
}
