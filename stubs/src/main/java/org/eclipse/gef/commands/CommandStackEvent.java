// Stand-in for org.eclipse.gef.commands.CommandStackEvent (GEF, not on Maven Central): what happened on a command stack.
package org.eclipse.gef.commands;

public class CommandStackEvent extends java.util.EventObject {
    private final Command command;
    private final int detail;

    public CommandStackEvent(CommandStack stack, Command command, int detail) {
        super(stack);
        this.command = command;
        this.detail = detail;
    }
    public Command getCommand() { return command; }
    public int getDetail() { return detail; }
    public boolean isPreChangeEvent() { return (detail & CommandStack.PRE_MASK) != 0; }
    public boolean isPostChangeEvent() { return (detail & CommandStack.POST_MASK) != 0; }
}
