// Stand-in for org.eclipse.gef.commands.Command (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.commands;

public class Command {
    public Command(java.lang.String a0) { }
}
