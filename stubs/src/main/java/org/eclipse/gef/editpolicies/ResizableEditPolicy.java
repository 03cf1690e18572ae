// Stand-in for org.eclipse.gef.editpolicies.ResizableEditPolicy (GEF classic, not on Maven Central): the selection of a part that may be resized.
package org.eclipse.gef.editpolicies;

public class ResizableEditPolicy extends NonResizableEditPolicy {
}
