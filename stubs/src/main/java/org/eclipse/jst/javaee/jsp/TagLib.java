// Stand-in for org.eclipse.jst.javaee.jsp.TagLib (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.jsp;

public class TagLib {
    private java.lang.String fTaglibUri;
    public java.lang.String getTaglibUri() { return fTaglibUri; }
    private java.lang.String fTaglibLocation;
    public void setTaglibLocation(java.lang.String a0) { this.fTaglibLocation = a0; }
    public java.lang.String getTaglibLocation() { return fTaglibLocation; }
    public void setTaglibUri(java.lang.String a0) { this.fTaglibUri = a0; }
}
