// Stand-in for org.eclipse.wst.css.core.internal.util.CSSPathService (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.css.core.internal.util;

public class CSSPathService {
    public static org.eclipse.core.resources.IFile location2File(java.lang.String a0) { return null; }
}
