// Stand-in for org.eclipse.gef.EditPolicy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef;

public class EditPolicy {
    public static final int CONTAINER_ROLE = 0;
    public static final int LAYOUT_ROLE = 0;
    public static final int PRIMARY_DRAG_ROLE = 0;
}
