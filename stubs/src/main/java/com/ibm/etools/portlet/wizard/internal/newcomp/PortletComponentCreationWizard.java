// Stand-in for com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portlet.wizard.internal.newcomp;

public class PortletComponentCreationWizard {
}
