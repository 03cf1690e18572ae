// Stand-in for the legacy portal portlet API org.apache.jetspeed.portlet (the pre-JSR-168 API that a
// portal server provides; no registry serves it): PortletSession, the portlet's view of the user's HTTP session.
package org.apache.jetspeed.portlet;

import javax.servlet.http.HttpSession;

public interface PortletSession extends HttpSession {
}
