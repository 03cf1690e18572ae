// Stand-in for com.ibm.etools.portal.model.app10.PortletNameType (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portal.model.app10;

public class PortletNameType {
    public java.lang.String getValue() { return null; }
}
