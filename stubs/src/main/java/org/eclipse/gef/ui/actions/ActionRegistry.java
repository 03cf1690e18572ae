// Stand-in for org.eclipse.gef.ui.actions.ActionRegistry (GEF classic, not on Maven Central): an editor's actions by id.
package org.eclipse.gef.ui.actions;

import org.eclipse.jface.action.IAction;

public class ActionRegistry {
    private final java.util.Map<Object, IAction> actions = new java.util.LinkedHashMap<>();
    public IAction getAction(Object id) { return actions.get(id); }
    public java.util.Iterator getActions() { return new java.util.ArrayList<>(actions.values()).iterator(); }
    public void registerAction(IAction action) { actions.put(action.getId(), action); }
    public void removeAction(IAction action) { actions.remove(action.getId()); }
    public void dispose() { actions.clear(); }
}
