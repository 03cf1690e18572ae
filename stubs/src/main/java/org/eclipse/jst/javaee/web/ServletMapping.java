// Stand-in for org.eclipse.jst.javaee.web.ServletMapping (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.web;

public class ServletMapping {
    public org.eclipse.jst.javaee.web.Servlet getServlet() { return null; }
    public java.lang.String getServletName() { return null; }
    public java.lang.String getUrlPattern() { return null; }
    public org.eclipse.emf.common.util.EList getUrlPatterns() { return null; }
    public void setServlet(org.eclipse.jst.javaee.web.Servlet a0) { }
    public void setServletName(java.lang.String a0) { }
    public void setUrlPattern(java.lang.String a0) { }
}
