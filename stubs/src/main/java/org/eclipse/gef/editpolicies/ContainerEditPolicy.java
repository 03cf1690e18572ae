// Stand-in for org.eclipse.gef.editpolicies.ContainerEditPolicy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.editpolicies;

public class ContainerEditPolicy {
    public Object getHost() { return null; }
}
