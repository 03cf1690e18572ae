// Stand-in for org.eclipse.gef.EditDomain (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef;

public class EditDomain {
    public org.eclipse.gef.commands.CommandStack getCommandStack() { return null; }
}
