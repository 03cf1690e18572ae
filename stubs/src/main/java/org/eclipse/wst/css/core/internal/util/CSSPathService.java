// Stand-in for org.eclipse.wst.css.core.internal.util.CSSPathService (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.css.core.internal.util;

public class CSSPathService {
    public static org.eclipse.core.resources.IFile location2File(java.lang.String a0) { return null; }
}
