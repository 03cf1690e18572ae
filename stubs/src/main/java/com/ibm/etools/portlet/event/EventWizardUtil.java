// Stand-in for com.ibm.etools.portlet.event.EventWizardUtil (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portlet.event;

public class EventWizardUtil {
    public EventWizardUtil(org.eclipse.wst.common.componentcore.resources.IVirtualComponent a0) { }
    public com.ibm.etools.portlet.event.EventPortletEnabler getEventPortletEnabler() { return null; }
}
