// Stand-in for the portal server's JSR-168 portlet service API (com.ibm.portal.portlet.service), which the
// portal provides through JNDI: PortletServiceHome, hands out the implementation of a service interface.
package com.ibm.portal.portlet.service;

public interface PortletServiceHome {
    Object getPortletService(Class<?> serviceInterface);
}
