// Stand-in for the legacy portal portlet API org.apache.jetspeed.portlet (the pre-JSR-168 API that a
// portal server provides; no registry serves it): PortletPageListener, called by the portal before and after it renders a page.
package org.apache.jetspeed.portlet;

import java.io.IOException;

public interface PortletPageListener {
    void beginPage(PortletRequest request, PortletResponse response) throws PortletException, IOException;

    void endPage(PortletRequest request, PortletResponse response) throws PortletException, IOException;
}
