// Stand-in for org.eclipse.jst.javaee.jsp.JspFactory (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.jsp;

public class JspFactory {
    public static final org.eclipse.jst.javaee.jsp.JspFactory eINSTANCE = new JspFactory();
    public org.eclipse.jst.javaee.jsp.JspConfig createJSPConfig() { return new org.eclipse.jst.javaee.jsp.JspConfig(); }
    public org.eclipse.jst.javaee.jsp.JspConfig createJspConfig() { return new org.eclipse.jst.javaee.jsp.JspConfig(); }
    public org.eclipse.jst.javaee.jsp.TagLib createTagLib() { return new org.eclipse.jst.javaee.jsp.TagLib(); }
    public java.lang.Object createTagLibRefType() { return null; }
}
