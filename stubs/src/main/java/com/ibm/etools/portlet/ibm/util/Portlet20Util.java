// Stand-in for com.ibm.etools.portlet.ibm.util.Portlet20Util (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portlet.ibm.util;

public class Portlet20Util {
    public static com.ibm.etools.portal.model.app20.PortletType getPortlet(java.lang.String a0, com.ibm.etools.portal.model.app20.PortletAppType a1) { return null; }
}
