// Stand-in for org.eclipse.gef.editpolicies.ContainerEditPolicy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.editpolicies;

public class ContainerEditPolicy extends org.eclipse.gef.editpolicies.AbstractEditPolicy {
    public org.eclipse.gef.EditPart getHost() { return null; }
}
