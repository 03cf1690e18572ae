// Stand-in for com.ibm.etools.webedit.common.commands.utils.ImportSource (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webedit.common.commands.utils;

public class ImportSource {
    public org.w3c.dom.DocumentFragment getFragment(java.lang.String a0) { return null; }
}
