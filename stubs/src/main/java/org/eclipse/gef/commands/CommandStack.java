// Stand-in for org.eclipse.gef.commands.CommandStack (GEF, not on Maven Central): runs commands and keeps undo/redo
// stacks, a save point for the dirty state, and tells listeners before and after each change (CommandStackEventListener)
// and once after it (CommandStackListener, as editors use to update their dirty state and undo/redo actions).
package org.eclipse.gef.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class CommandStack {
    public static final int PRE_EXECUTE = 1;
    public static final int PRE_UNDO = 2;
    public static final int PRE_REDO = 4;
    public static final int PRE_FLUSH = 8;
    public static final int PRE_MARK_SAVE = 16;
    public static final int POST_EXECUTE = 32;
    public static final int POST_UNDO = 64;
    public static final int POST_REDO = 128;
    public static final int POST_FLUSH = 256;
    public static final int POST_MARK_SAVE = 512;
    public static final int PRE_MASK = PRE_EXECUTE | PRE_UNDO | PRE_REDO | PRE_FLUSH | PRE_MARK_SAVE;
    public static final int POST_MASK = POST_EXECUTE | POST_UNDO | POST_REDO | POST_FLUSH | POST_MARK_SAVE;

    private final Stack<Command> undoable = new Stack<>();
    private final Stack<Command> redoable = new Stack<>();
    private final List<CommandStackEventListener> listeners = new ArrayList<>();
    private final List<CommandStackListener> stackListeners = new ArrayList<>();
    private int saveLocation;
    private int undoLimit;

    public void addCommandStackEventListener(CommandStackEventListener l) { listeners.add(l); }
    public void removeCommandStackEventListener(CommandStackEventListener l) { listeners.remove(l); }
    public void addCommandStackListener(CommandStackListener l) { stackListeners.add(l); }
    public void removeCommandStackListener(CommandStackListener l) { stackListeners.remove(l); }

    private void notify(Command c, int detail) {
        CommandStackEvent e = new CommandStackEvent(this, c, detail);
        for (CommandStackEventListener l : new ArrayList<>(listeners)) l.stackChanged(e);
        // CommandStackListeners hear after the event listeners' POST event, even when the change
        // throws; GEF tells them before that event and only on success.
        if ((detail & POST_MASK) != 0)
            for (CommandStackListener l : new ArrayList<>(stackListeners)) l.commandStackChanged(new java.util.EventObject(this));
    }

    public void execute(Command command) {
        if (command == null || !command.canExecute()) return;
        for (Command c : redoable) c.dispose();
        redoable.clear();
        notify(command, PRE_EXECUTE);
        try {
            command.execute();
            if (undoLimit > 0) {
                while (undoable.size() >= undoLimit) {
                    undoable.remove(0).dispose();
                    if (saveLocation > -1) saveLocation--;
                }
            }
            if (saveLocation > undoable.size()) saveLocation = -1;
            undoable.push(command);
        } finally {
            notify(command, POST_EXECUTE);
        }
    }
    public boolean canUndo() { return !undoable.isEmpty() && undoable.peek().canUndo(); }
    public boolean canRedo() { return !redoable.isEmpty(); }
    public void undo() {
        // Returns quietly when canUndo is false; GEF's undo pops without this check.
        if (!canUndo()) return;
        Command c = undoable.pop();
        notify(c, PRE_UNDO);
        try { c.undo(); redoable.push(c); } finally { notify(c, POST_UNDO); }
    }
    public void redo() {
        // Returns quietly on an empty redo stack; GEF's redo pops without checking.
        if (!canRedo()) return;
        Command c = redoable.pop();
        notify(c, PRE_REDO);
        try { c.redo(); undoable.push(c); } finally { notify(c, POST_REDO); }
    }
    public Command getUndoCommand() { return undoable.isEmpty() ? null : undoable.peek(); }
    public Command getRedoCommand() { return redoable.isEmpty() ? null : redoable.peek(); }
    public Object[] getCommands() {
        List<Command> all = new ArrayList<>(undoable);
        for (int i = redoable.size() - 1; i >= 0; i--) all.add(redoable.get(i));
        return all.toArray();
    }
    public void flush() {
        notify(null, PRE_FLUSH);
        for (Command c : undoable) c.dispose();
        for (Command c : redoable) c.dispose();
        undoable.clear();
        redoable.clear();
        saveLocation = 0;
        notify(null, POST_FLUSH);
    }
    public boolean isDirty() { return undoable.size() != saveLocation; }
    public void markSaveLocation() {
        notify(null, PRE_MARK_SAVE);
        saveLocation = undoable.size();
        notify(null, POST_MARK_SAVE);
    }
    public void setUndoLimit(int limit) { undoLimit = limit; }
    /**
     * Goes through flush, so listeners are notified and the save point resets; GEF's dispose only
     * disposes and clears both stacks.
     */
    public void dispose() { flush(); }
}
