// Stand-in for com.ibm.etools.portlet.PortletAppModel (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portlet;

public class PortletAppModel {
    public java.lang.Object[] getPortletObjects() { return null; }
}
