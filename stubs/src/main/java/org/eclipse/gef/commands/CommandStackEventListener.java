// Stand-in for org.eclipse.gef.commands.CommandStackEventListener (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.commands;

public interface CommandStackEventListener {
}
