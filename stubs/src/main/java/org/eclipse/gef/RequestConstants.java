// Stand-in for org.eclipse.gef.RequestConstants (GEF classic, not on Maven Central): the request types the editor's
// parts and policies answer (GEF's values).
package org.eclipse.gef;

public interface RequestConstants {
    String REQ_ADD = "add children";
    String REQ_CONNECTION_END = "connection end";
    String REQ_CONNECTION_START = "connection start";
    String REQ_CREATE = "create child";
    String REQ_DELETE = "delete";
    String REQ_OPEN = "open";
    String REQ_RECONNECT_SOURCE = "Reconnection source";
    String REQ_RECONNECT_TARGET = "Reconnection target";
    String REQ_SELECTION_HOVER = "selection hover";
}
