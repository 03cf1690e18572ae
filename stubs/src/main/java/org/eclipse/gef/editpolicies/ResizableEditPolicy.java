// Stand-in for org.eclipse.gef.editpolicies.ResizableEditPolicy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.editpolicies;

public class ResizableEditPolicy extends org.eclipse.gef.editpolicies.NonResizableEditPolicy {
}
