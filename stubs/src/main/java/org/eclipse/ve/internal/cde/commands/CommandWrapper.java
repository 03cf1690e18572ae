// Stand-in for org.eclipse.ve.internal.cde.commands.CommandWrapper (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.cde.commands;

public class CommandWrapper {
}
