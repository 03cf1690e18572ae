// Stand-in for org.eclipse.gef.commands.CommandStackEvent (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.commands;

public class CommandStackEvent {
    public java.lang.Object getDetail() { return null; }
}
