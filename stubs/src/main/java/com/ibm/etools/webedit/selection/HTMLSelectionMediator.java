// Stand-in for com.ibm.etools.webedit.selection.HTMLSelectionMediator (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.selection;

public class HTMLSelectionMediator {
    public org.w3c.dom.ranges.Range getRange() { return null; }
}
