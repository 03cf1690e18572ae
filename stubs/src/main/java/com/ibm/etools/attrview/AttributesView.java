// Stand-in for com.ibm.etools.attrview.AttributesView (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.attrview;

public class AttributesView {
}
