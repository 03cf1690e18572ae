// Stand-in for org.eclipse.jst.j2ee.webapplication.TagLibRef (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class TagLibRef {
    public java.lang.String getTaglibURI() { return null; }
}
