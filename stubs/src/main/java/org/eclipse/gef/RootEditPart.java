// Stand-in for org.eclipse.gef.RootEditPart (GEF classic, not on Maven Central): the part above a viewer's contents.
package org.eclipse.gef;

public interface RootEditPart extends EditPart {
    EditPart getContents();
    void setContents(EditPart contents);
    void setViewer(EditPartViewer viewer);
}
