// Stand-in for org.eclipse.gef.commands.Command (GEF, not on Maven Central): an undoable edit with a label.
package org.eclipse.gef.commands;

public class Command {
    private String label;

    public Command() { }
    public Command(String label) { this.label = label; }

    public boolean canExecute() { return true; }
    public boolean canUndo() { return true; }
    public void execute() { }
    public void undo() { }
    public void redo() { execute(); }
    public void dispose() { }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    /** Joins this command and another into one compound command. */
    public Command chain(Command command) {
        if (command == null) return this;
        // Re-chaining nests here; GEF's chained compound just appends.
        CompoundCommand cc = new CompoundCommand(getLabel());
        cc.add(this);
        cc.add(command);
        return cc;
    }
}
