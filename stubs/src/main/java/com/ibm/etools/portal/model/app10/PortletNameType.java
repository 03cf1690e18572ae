// Stand-in for com.ibm.etools.portal.model.app10.PortletNameType (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
// (the element's text, as PortletArtifactEdit reads it from portlet.xml)
package com.ibm.etools.portal.model.app10;

public class PortletNameType {
    private java.lang.String fValue;
    public java.lang.String getValue() { return fValue; }
    public void setValue(java.lang.String a0) { this.fValue = a0; }
}
