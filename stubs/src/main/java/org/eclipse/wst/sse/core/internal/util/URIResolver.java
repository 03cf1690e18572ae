// Stand-in for org.eclipse.wst.sse.core.internal.util.URIResolver (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.sse.core.internal.util;

public class URIResolver {
    public java.lang.String getFileBaseLocation() { return null; }
}
