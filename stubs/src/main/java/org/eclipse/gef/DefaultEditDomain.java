// Stand-in for org.eclipse.gef.DefaultEditDomain (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef;

public class DefaultEditDomain extends org.eclipse.gef.EditDomain {
    public DefaultEditDomain(Object a0) { }
    public org.eclipse.gef.commands.CommandStack getCommandStack() { return null; }
}
