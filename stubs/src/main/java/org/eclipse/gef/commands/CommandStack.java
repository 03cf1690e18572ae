// Stand-in for org.eclipse.gef.commands.CommandStack (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.commands;

public class CommandStack {
    public static final int POST_MASK = 0;
    public void addCommandStackEventListener(Object a0) { }
    public java.lang.Object execute(Object a0) { return null; }
    public java.lang.Object flush() { return null; }
}
