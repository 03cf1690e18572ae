// Stand-in for org.eclipse.gef.ui.actions.WorkbenchPartAction (GEF classic, not on Maven Central): an action of an editor part, made ready by init(),
// enabled by calculateEnabled() on update(), running commands on the part's command stack.
package org.eclipse.gef.ui.actions;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;

public abstract class WorkbenchPartAction extends org.eclipse.jface.action.Action {
    private org.eclipse.ui.IWorkbenchPart workbenchPart;
    public WorkbenchPartAction(org.eclipse.ui.IWorkbenchPart part) { this.workbenchPart = part; init(); }
    protected org.eclipse.ui.IWorkbenchPart getWorkbenchPart() { return workbenchPart; }
    protected void init() { }
    protected abstract boolean calculateEnabled();
    protected CommandStack getCommandStack() { return workbenchPart.getAdapter(CommandStack.class); }
    protected void execute(Command command) {
        if (command == null || !command.canExecute()) return;
        getCommandStack().execute(command);
    }
    protected void refresh() { setEnabled(calculateEnabled()); }
    public void update() { refresh(); }
}
