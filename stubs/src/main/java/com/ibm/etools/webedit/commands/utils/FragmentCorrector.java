// Stand-in for com.ibm.etools.webedit.commands.utils.FragmentCorrector (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.commands.utils;

public class FragmentCorrector {
    public FragmentCorrector(org.w3c.dom.DocumentFragment a0) { }
    public java.lang.Object correct() { return null; }
}
