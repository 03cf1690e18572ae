// Stand-in for org.eclipse.gef.EditPartFactory (GEF classic, not on Maven Central): makes the edit part of a model object.
package org.eclipse.gef;

public interface EditPartFactory {
    EditPart createEditPart(EditPart context, Object model);
}
