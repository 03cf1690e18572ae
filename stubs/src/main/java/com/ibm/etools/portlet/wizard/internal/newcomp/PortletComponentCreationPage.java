// Stand-in for com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationPage (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portlet.wizard.internal.newcomp;

public class PortletComponentCreationPage {
    public boolean isUseAdvanced() { return false; }

    private String infopopID;

    /** The context help id of the page. */
    public void setInfopopID(String infopopID) { this.infopopID = infopopID; }

    public String getInfopopID() { return infopopID; }
}
