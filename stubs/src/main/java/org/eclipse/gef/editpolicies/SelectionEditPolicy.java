// Stand-in for org.eclipse.gef.editpolicies.SelectionEditPolicy (GEF classic, not on Maven Central): shows its host's selected state (told by the host
// when it changes) through showPrimarySelection, showSelection and hideSelection.
package org.eclipse.gef.editpolicies;

public abstract class SelectionEditPolicy extends GraphicalEditPolicy {
    public void selectedStateChanged(int state) {
        if (state == org.eclipse.gef.EditPart.SELECTED_PRIMARY) showPrimarySelection();
        else if (state == org.eclipse.gef.EditPart.SELECTED) showSelection();
        else hideSelection();
    }
    protected void showPrimarySelection() { showSelection(); }
    protected void showSelection() { }
    protected void hideSelection() { }
}
