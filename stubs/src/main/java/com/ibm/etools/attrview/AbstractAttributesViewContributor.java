// Stand-in for com.ibm.etools.attrview.AbstractAttributesViewContributor (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.attrview;

public class AbstractAttributesViewContributor {
    public void viewDestroyed(com.ibm.etools.attrview.AttributesView a0) { }
}
