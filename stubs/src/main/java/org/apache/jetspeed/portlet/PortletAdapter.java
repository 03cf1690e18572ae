// Stand-in for the legacy portal portlet API org.apache.jetspeed.portlet (the pre-JSR-168 API that a
// portal server provides; no registry serves it): PortletAdapter, the base of a portlet: a servlet that keeps its portlet configuration and
// whose view and logout do nothing unless overridden.
package org.apache.jetspeed.portlet;

import java.io.IOException;
import javax.servlet.http.HttpServlet;

public abstract class PortletAdapter extends HttpServlet {
    private static final long serialVersionUID = 1L;
    private transient PortletConfig portletConfig;

    public void init(PortletConfig config) throws UnavailableException {
        this.portletConfig = config;
    }

    public void destroy(PortletConfig config) {
        this.portletConfig = null;
    }

    public PortletConfig getPortletConfig() {
        return portletConfig;
    }

    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
    }

    public void logout(PortletSession session) throws PortletException {
    }
}
