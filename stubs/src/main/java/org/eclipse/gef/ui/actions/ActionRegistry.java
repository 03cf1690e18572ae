// Stand-in for org.eclipse.gef.ui.actions.ActionRegistry (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.ui.actions;

public class ActionRegistry {
    public org.eclipse.jface.action.IAction getAction() { return null; }
    public org.eclipse.jface.action.IAction getAction(java.lang.String a0) { return null; }
    public java.util.Iterator getActions() { return null; }
    public java.lang.Object registerAction(Object a0) { return null; }
    public java.lang.Object removeAction(org.eclipse.jface.action.IAction a0) { return null; }
}
