// Stand-in for com.ibm.etools.portal.model.app10.ResourceBundleType (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portal.model.app10;

public class ResourceBundleType {
    public java.lang.String getValue() { return null; }
}
