// Stand-in for org.eclipse.gef.commands.CompoundCommand (GEF, not on Maven Central): runs a list of commands in order
// and undoes them in reverse.
package org.eclipse.gef.commands;

import java.util.ArrayList;
import java.util.List;

public class CompoundCommand extends Command {
    private final List<Command> commands = new ArrayList<>();

    public CompoundCommand() { }
    public CompoundCommand(String label) { super(label); }

    public void add(Command command) { if (command != null) commands.add(command); }
    public List getCommands() { return commands; }
    public boolean isEmpty() { return commands.isEmpty(); }
    public int size() { return commands.size(); }
    public boolean canExecute() {
        if (commands.isEmpty()) return false;
        for (Command c : commands) if (!c.canExecute()) return false;
        return true;
    }
    /**
     * An empty list gives true here, unlike GEF, which gives false.
     */
    public boolean canUndo() {
        for (Command c : commands) if (!c.canUndo()) return false;
        return true;
    }
    public void execute() { for (Command c : commands) c.execute(); }
    public void undo() { for (int i = commands.size() - 1; i >= 0; i--) commands.get(i).undo(); }
    public void redo() { for (Command c : commands) c.redo(); }
    public void dispose() { for (Command c : commands) c.dispose(); }
    /**
     * An empty list gives this here; GEF gives UnexecutableCommand.INSTANCE.
     */
    public Command unwrap() {
        if (commands.size() == 1) return commands.get(0);
        return this;
    }
}
