// Stand-in for com.ibm.etools.portlet.event.EventPortletEnabler (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portlet.event;

public class EventPortletEnabler {
    public java.util.Map getPortlets() { return null; }
}
