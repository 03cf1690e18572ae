// Stand-in for org.eclipse.wst.sse.core.internal.util.URIResolver (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.sse.core.internal.util;

public class URIResolver {
    public java.lang.String getFileBaseLocation() { return null; }
}
