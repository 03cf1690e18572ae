// Stand-in for org.eclipse.jst.javaee.web.ServletMapping (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.web;

public class ServletMapping {
    private org.eclipse.jst.javaee.web.Servlet fServlet;
    private java.lang.String fServletName;
    private java.lang.String fUrlPattern;
    private final org.eclipse.emf.common.util.EList fUrlPatterns = new org.eclipse.emf.common.util.BasicEList();
    public org.eclipse.jst.javaee.web.Servlet getServlet() { return fServlet; }
    public java.lang.String getServletName() { return fServletName; }
    public java.lang.String getUrlPattern() { return fUrlPattern; }
    public org.eclipse.emf.common.util.EList getUrlPatterns() { return fUrlPatterns; }
    public void setServlet(org.eclipse.jst.javaee.web.Servlet a0) { this.fServlet = a0; }
    public void setServletName(java.lang.String a0) { this.fServletName = a0; }
    public void setUrlPattern(java.lang.String a0) { this.fUrlPattern = a0; }
}
