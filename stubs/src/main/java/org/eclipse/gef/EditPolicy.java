// Stand-in for org.eclipse.gef.EditPolicy (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef;

public interface EditPolicy {
    int CONTAINER_ROLE = 0;
    int LAYOUT_ROLE = 0;
    int PRIMARY_DRAG_ROLE = 0;
}
