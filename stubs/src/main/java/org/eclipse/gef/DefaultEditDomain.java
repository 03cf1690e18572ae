// Stand-in for org.eclipse.gef.DefaultEditDomain (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef;

public class DefaultEditDomain extends org.eclipse.gef.EditDomain {
    public DefaultEditDomain(Object a0) { }
    public org.eclipse.gef.commands.CommandStack getCommandStack() { return null; }
}
