// Stand-in for org.eclipse.gef.tools.CreationTool (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.tools;

public class CreationTool extends org.eclipse.gef.tools.TargetingTool {
    public CreationTool(org.eclipse.gef.requests.CreationFactory a0) { }
    public CreationTool() { }
    public java.lang.Object getCurrentCommand() { return null; }
    public org.eclipse.gef.EditPartViewer getCurrentViewer() { return null; }
    public java.lang.Object getFactory() { return null; }
    protected void performCreation(int a0) { }
    public void setCurrentCommand(org.eclipse.gef.commands.CompoundCommand a0) { }
}
