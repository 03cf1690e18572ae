// Stand-in for com.ibm.etools.portlet.PortletAppModel (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portlet;

public class PortletAppModel {
    public java.lang.Object[] getPortletObjects() { return new java.lang.Object[0]; }
}
