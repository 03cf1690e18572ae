// Stand-in for com.ibm.etools.webedit.common.attrview.NodeSelection (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.common.attrview;

public class NodeSelection {
    public org.w3c.dom.NodeList getNodeList() { return null; }
}
