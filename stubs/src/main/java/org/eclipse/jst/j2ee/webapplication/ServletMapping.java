// Stand-in for org.eclipse.jst.j2ee.webapplication.ServletMapping (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.webapplication;

public class ServletMapping {
    private org.eclipse.jst.j2ee.webapplication.Servlet fServlet;
    public org.eclipse.jst.j2ee.webapplication.Servlet getServlet() { return fServlet; }
    /**
     * A fresh empty list each call, unlike the WTP stored list.
     */
    public org.eclipse.emf.common.util.EList getUrlPattern() { return new org.eclipse.emf.common.util.BasicEList(); }
    public void setName(java.lang.Object a0) { }
    public void setServlet(org.eclipse.jst.j2ee.webapplication.Servlet a0) { this.fServlet = a0; }
    public void setUrlPattern(java.lang.String a0) { }
}
