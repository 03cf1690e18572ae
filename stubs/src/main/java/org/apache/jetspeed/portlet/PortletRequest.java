// Stand-in for the legacy portal portlet API org.apache.jetspeed.portlet (the pre-JSR-168 API that a
// portal server provides; no registry serves it): PortletRequest, an HTTP request to a portlet, with its user, window, session and data.
package org.apache.jetspeed.portlet;

import javax.servlet.http.HttpServletRequest;

public interface PortletRequest extends HttpServletRequest {
    User getUser();

    PortletWindow getWindow();

    PortletSession getSession();

    PortletData getData();
}
