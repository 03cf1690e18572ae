// Stand-in for com.ibm.etools.attrview.AVSelection (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.attrview;

public class AVSelection extends com.ibm.etools.webedit.common.attrview.NodeSelection {
}
