// Stand-in for com.ibm.etools.webedit.commands.utils.FragmentCorrector (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webedit.commands.utils;

public class FragmentCorrector {
    public FragmentCorrector(org.w3c.dom.DocumentFragment a0) { }
    public java.lang.Object correct() { return null; }
}
