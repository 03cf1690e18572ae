// Stand-in for org.eclipse.gef.ui.actions.RedoAction (GEF classic, not on Maven Central): redoes the last undone command of the editor's command stack.
package org.eclipse.gef.ui.actions;

public class RedoAction extends WorkbenchPartAction {
    public RedoAction(org.eclipse.ui.IWorkbenchPart part) { super(part); }
    protected void init() {
        setId(org.eclipse.ui.actions.ActionFactory.REDO.getId());
        setActionDefinitionId("org.eclipse.ui.edit.redo");
        setText("&Redo");
    }
    protected boolean calculateEnabled() { return getCommandStack() != null && getCommandStack().canRedo(); }
    protected void refresh() {
        org.eclipse.gef.commands.Command c = getCommandStack() == null ? null : getCommandStack().getRedoCommand();
        setText(c == null || c.getLabel() == null ? "&Redo" : "&Redo " + c.getLabel());
        super.refresh();
    }
    public void run() { getCommandStack().redo(); }
}
