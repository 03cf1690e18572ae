// Stand-in for com.ibm.etools.portal.model.app20.PortletClassType (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portal.model.app20;

public class PortletClassType {
    public java.lang.String getValue() { return null; }
}
