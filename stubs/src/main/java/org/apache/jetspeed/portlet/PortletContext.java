// Stand-in for the legacy portal portlet API org.apache.jetspeed.portlet (the pre-JSR-168 API that a
// portal server provides; no registry serves it): PortletContext, the portal's context of a portlet application, which also hands out portal
// services (such as the credential vault).
package org.apache.jetspeed.portlet;

import javax.servlet.ServletContext;

public interface PortletContext extends ServletContext {
    Object getService(Class<?> service) throws PortletException;
}
