// Stand-in for org.eclipse.jst.javaee.jsp.JspConfig (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.jsp;

public class JspConfig {
    public org.eclipse.emf.common.util.EList getTagLibs() { return null; }
}
