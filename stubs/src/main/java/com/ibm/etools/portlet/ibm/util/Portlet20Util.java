// Stand-in for com.ibm.etools.portlet.ibm.util.Portlet20Util (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portlet.ibm.util;

public class Portlet20Util {
    public static com.ibm.etools.portal.model.app20.PortletType getPortlet(java.lang.String a0, com.ibm.etools.portal.model.app20.PortletAppType a1) { return null; }
}
