// Stand-in for the legacy portal portlet API org.apache.jetspeed.portlet (the pre-JSR-168 API that a
// portal server provides; no registry serves it): ActionEvent, an action of the user on a portlet URI.
package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletRequest;

public interface ActionEvent {
    String getActionString();

    PortletRequest getRequest();
}
