// Stand-in for org.eclipse.gef.EditDomain (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef;

public class EditDomain {
    public org.eclipse.gef.commands.CommandStack getCommandStack() { return null; }
}
