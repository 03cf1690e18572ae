// Stand-in for com.ibm.etools.webtools.dojo.ui.internal.util.DojoPageUtil (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webtools.dojo.ui.internal.util;

public class DojoPageUtil {
    public static java.lang.String getHrefToDojoResource(java.lang.Object a0, org.eclipse.core.runtime.Path a1, org.eclipse.core.runtime.IPath a2) { return null; }
}
