// Stand-in for com.ibm.etools.webedit.common.attrview.NodeSelection (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webedit.common.attrview;

public class NodeSelection {
    public org.w3c.dom.NodeList getNodeList() { return null; }
}
