// Stand-in for com.ibm.etools.webedit.common.actions.CommandAction (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.common.actions;

public class CommandAction extends org.eclipse.jface.action.Action {
    public CommandAction(Object a0, Object a1) { }
    public CommandAction(java.lang.String a0, java.lang.String a1, org.eclipse.jface.resource.ImageDescriptor a2, org.eclipse.jface.resource.ImageDescriptor a3, org.eclipse.jface.resource.ImageDescriptor a4) { }
    public CommandAction(java.lang.String a0, java.lang.String a1, java.lang.String a2, org.eclipse.jface.resource.ImageDescriptor a3, org.eclipse.jface.resource.ImageDescriptor a4, org.eclipse.jface.resource.ImageDescriptor a5) { }
    public com.ibm.etools.webedit.common.editdomain.HTMLEditDomain getTarget() { return null; }
    public void run() { }
}
