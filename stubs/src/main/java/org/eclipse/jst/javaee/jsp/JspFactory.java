// Stand-in for org.eclipse.jst.javaee.jsp.JspFactory (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.jsp;

public class JspFactory {
    public static final java.lang.Object eINSTANCE = null;
}
