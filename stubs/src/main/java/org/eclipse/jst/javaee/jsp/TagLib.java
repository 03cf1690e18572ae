// Stand-in for org.eclipse.jst.javaee.jsp.TagLib (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.jsp;

public class TagLib {
    public java.lang.String getTaglibUri() { return null; }
    public void setTaglibLocation(java.lang.String a0) { }
    public void setTaglibUri(java.lang.String a0) { }
}
