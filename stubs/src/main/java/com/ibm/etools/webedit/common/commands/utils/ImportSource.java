// Stand-in for com.ibm.etools.webedit.common.commands.utils.ImportSource (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.common.commands.utils;

public class ImportSource {
    public ImportSource(org.w3c.dom.Document a0, Object a1) { }
    public org.w3c.dom.DocumentFragment getFragment(java.lang.String a0) { return null; }
}
