// Stand-in for com.ibm.etools.webedit.common.commands.EditQuery (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webedit.common.commands;

public interface EditQuery {
    default boolean canContain(org.w3c.dom.Element a0, org.w3c.dom.Node a1) { return false; }
    default boolean isAncestor(org.w3c.dom.Node a0, org.w3c.dom.Node a1) { return false; }
}
