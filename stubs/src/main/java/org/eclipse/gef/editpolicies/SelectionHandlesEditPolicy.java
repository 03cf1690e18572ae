// Stand-in for org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy (GEF classic, not on Maven Central): the handles are made by
// createSelectionHandles but not drawn (no handle layer).
package org.eclipse.gef.editpolicies;

public abstract class SelectionHandlesEditPolicy extends SelectionEditPolicy {
    protected java.util.List createSelectionHandles() { return java.util.Collections.EMPTY_LIST; }
}
