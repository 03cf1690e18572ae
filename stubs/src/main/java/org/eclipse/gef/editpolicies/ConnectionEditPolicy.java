// Stand-in for org.eclipse.gef.editpolicies.ConnectionEditPolicy (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.editpolicies;

public class ConnectionEditPolicy extends org.eclipse.gef.editpolicies.AbstractEditPolicy {
    public org.eclipse.gef.commands.Command getCommand(Object a0) { return null; }
}
