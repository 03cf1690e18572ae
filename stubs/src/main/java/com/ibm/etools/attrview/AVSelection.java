// Stand-in for com.ibm.etools.attrview.AVSelection (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.attrview;

public class AVSelection extends com.ibm.etools.webedit.common.attrview.NodeSelection {
}
