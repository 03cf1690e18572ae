// Stand-in for com.ibm.etools.portlet.event.EventPortletEnabler (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portlet.event;

public class EventPortletEnabler {
    public java.util.Map getPortlets() { return new java.util.HashMap(); }
}
