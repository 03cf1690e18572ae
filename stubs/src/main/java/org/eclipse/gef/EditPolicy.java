// Stand-in for org.eclipse.gef.EditPolicy (GEF classic, not on Maven Central): a role of an edit part that answers
// requests with commands; the role keys are GEF's.
package org.eclipse.gef;

public interface EditPolicy {
    String COMPONENT_ROLE = "ComponentEditPolicy";
    String CONNECTION_ENDPOINTS_ROLE = "Connection Endpoint Policy";
    String CONTAINER_ROLE = "ContainerEditPolicy";
    String GRAPHICAL_NODE_ROLE = "GraphicalNodeEditPolicy";
    String LAYOUT_ROLE = "LayoutEditPolicy";
    String PRIMARY_DRAG_ROLE = "PrimaryDrag Policy";
    void setHost(EditPart host);
    EditPart getHost();
    void activate();
    void deactivate();
    org.eclipse.gef.commands.Command getCommand(Request request);
}
