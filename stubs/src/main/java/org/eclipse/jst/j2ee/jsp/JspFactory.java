// Stand-in for org.eclipse.jst.j2ee.jsp.JspFactory (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.jsp;

public class JspFactory {
    public static final org.eclipse.jst.j2ee.jsp.JspFactory eINSTANCE = new JspFactory();
    public org.eclipse.jst.j2ee.jsp.JSPConfig createJSPConfig() { return new org.eclipse.jst.j2ee.jsp.JSPConfig(); }
    public org.eclipse.jst.j2ee.jsp.TagLibRefType createTagLibRefType() { return new org.eclipse.jst.j2ee.jsp.TagLibRefType(); }
}
