// Stand-in for org.eclipse.gef.commands.CommandStackEventListener (GEF, not on Maven Central).
package org.eclipse.gef.commands;

public interface CommandStackEventListener {
    void stackChanged(CommandStackEvent event);
}
