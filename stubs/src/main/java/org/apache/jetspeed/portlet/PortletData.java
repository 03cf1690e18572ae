// Stand-in for the legacy portal portlet API org.apache.jetspeed.portlet (the pre-JSR-168 API that a
// portal server provides; no registry serves it): PortletData, the persistent per-user data of a portlet.
package org.apache.jetspeed.portlet;

public interface PortletData {
    Object getAttribute(String name);
}
