// Stand-in for org.eclipse.gef.ui.actions.SaveAction (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.ui.actions;

public class SaveAction extends org.eclipse.gef.ui.actions.WorkbenchPartAction {
    public SaveAction(Object a0) { super((org.eclipse.ui.IWorkbenchPart) a0); }
}
