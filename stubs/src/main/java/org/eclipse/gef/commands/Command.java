// Stand-in for org.eclipse.gef.commands.Command (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.commands;

public class Command {
    private String label;
    public Command() { }
    public Command(String label) { this.label = label; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public java.lang.Object execute() { return null; }
}
