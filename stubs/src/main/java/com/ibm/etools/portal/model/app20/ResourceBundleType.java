// Stand-in for com.ibm.etools.portal.model.app20.ResourceBundleType (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portal.model.app20;

public class ResourceBundleType {
    public java.lang.String getValue() { return null; }
}
