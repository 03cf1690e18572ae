// Stand-in for org.eclipse.gef.commands.CommandStackListener (GEF classic, not on Maven Central): told once after each
// change of a command stack (execute, undo, redo, flush, save point).
package org.eclipse.gef.commands;

public interface CommandStackListener {
    void commandStackChanged(java.util.EventObject event);
}
