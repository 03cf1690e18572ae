// Stand-in for org.eclipse.gef.commands.CompoundCommand (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.commands;

public class CompoundCommand extends org.eclipse.gef.commands.Command {
    public CompoundCommand(java.lang.String a0) { }
    public CompoundCommand() { }
    public java.lang.Object add(Object a0) { return null; }
    public java.util.List getCommands() { return null; }
    public boolean isEmpty() { return false; }
    public java.lang.Object size() { return null; }
}
