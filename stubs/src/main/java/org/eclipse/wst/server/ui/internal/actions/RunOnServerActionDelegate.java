// Stand-in for org.eclipse.wst.server.ui.internal.actions.RunOnServerActionDelegate (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.server.ui.internal.actions;

public class RunOnServerActionDelegate {
    protected java.lang.String launchMode = "run";
    protected org.eclipse.ui.IWorkbenchWindow window;
    public void run(org.eclipse.jface.action.IAction a0) { }
    public void selectionChanged(org.eclipse.jface.action.IAction a0, org.eclipse.jface.viewers.ISelection a1) { }
    public void setLaunchMode(java.lang.String a0) { this.launchMode = a0; }
}
