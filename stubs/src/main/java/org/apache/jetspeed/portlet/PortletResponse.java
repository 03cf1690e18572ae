// Stand-in for the legacy portal portlet API org.apache.jetspeed.portlet (the pre-JSR-168 API that a
// portal server provides; no registry serves it): PortletResponse, the response of a portlet, which makes URIs back to it and names in its
// namespace.
package org.apache.jetspeed.portlet;

import javax.servlet.http.HttpServletResponse;

public interface PortletResponse extends HttpServletResponse {
    PortletURI createURI();

    String encodeNamespace(String name);
}
