// Stand-in for org.eclipse.jst.j2ee.jsp.TagLibRefType (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.jsp;

public class TagLibRefType {
    public void setTaglibLocation(java.lang.String a0) { }
    public void setTaglibURI(java.lang.String a0) { }
}
