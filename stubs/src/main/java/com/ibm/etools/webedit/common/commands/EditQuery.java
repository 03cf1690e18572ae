// Stand-in for com.ibm.etools.webedit.common.commands.EditQuery (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.common.commands;

public interface EditQuery {
    default boolean canContain(org.w3c.dom.Element a0, org.w3c.dom.Node a1) { return false; }
    default boolean isAncestor(org.w3c.dom.Node a0, org.w3c.dom.Node a1) { return false; }
}
