// Stand-in for org.eclipse.ve.internal.swt.WidgetContainmentHandler (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.swt;

public class WidgetContainmentHandler {
    public WidgetContainmentHandler(java.lang.Object a0) { }
    public java.lang.Object contributeToDropRequest(java.lang.Object a0, java.lang.Object a1, org.eclipse.ve.internal.cde.commands.CommandBuilder a2, org.eclipse.ve.internal.cde.commands.CommandBuilder a3, boolean a4, org.eclipse.ve.internal.cde.core.EditDomain a5) throws org.eclipse.ve.internal.cde.core.IContainmentHandler.StopRequestException { return a1; }
    public java.lang.Object contributeToRemoveRequest(java.lang.Object a0, java.lang.Object a1, org.eclipse.ve.internal.cde.commands.CommandBuilder a2, org.eclipse.ve.internal.cde.commands.CommandBuilder a3, boolean a4, org.eclipse.ve.internal.cde.core.EditDomain a5) throws org.eclipse.ve.internal.cde.core.IContainmentHandler.StopRequestException { return null; }
}
