// Stand-in for com.ibm.etools.webedit.selection.HTMLSelectionMediator (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webedit.selection;

public class HTMLSelectionMediator {
    public org.w3c.dom.ranges.Range getRange() { return null; }
}
