// Stand-in for org.eclipse.jst.j2ee.jsp.TagLibRefType (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.jsp;

public class TagLibRefType {
    /**
     * Both setters drop their value here; the WTP class stores it.
     */
    public void setTaglibLocation(java.lang.String a0) { }
    public void setTaglibURI(java.lang.String a0) { }
}
