// Stand-in for com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationPage (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portlet.wizard.internal.newcomp;

public class PortletComponentCreationPage {
    public boolean isUseAdvanced() { return false; }
}
