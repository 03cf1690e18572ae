// Stand-in for com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.common.commands.utils;

public class CommandTreeManipulator {
    public CommandTreeManipulator(org.w3c.dom.ranges.Range a0) { }
    public java.lang.Object insertNode(org.w3c.dom.Node a0, Object a1, org.w3c.dom.Node a2, int a3, boolean a4) { return null; }
    public java.lang.Object insertNodes(org.w3c.dom.Node a0, org.w3c.dom.Node a1, org.w3c.dom.Node a2, int a3) { return null; }
}
