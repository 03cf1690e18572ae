// Stand-in for com.ibm.etools.portlet.event.EventWizardUtil (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portlet.event;

public class EventWizardUtil {
    public EventWizardUtil(org.eclipse.wst.common.componentcore.resources.IVirtualComponent a0) { }
    public com.ibm.etools.portlet.event.EventPortletEnabler getEventPortletEnabler() { return null; }
}
