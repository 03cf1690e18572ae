// Stand-in for org.eclipse.gef.EditPolicy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef;

public interface EditPolicy {
    int CONTAINER_ROLE = 0;
    int LAYOUT_ROLE = 0;
    int PRIMARY_DRAG_ROLE = 0;
}
