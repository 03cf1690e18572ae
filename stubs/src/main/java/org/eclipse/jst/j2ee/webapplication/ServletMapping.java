// Stand-in for org.eclipse.jst.j2ee.webapplication.ServletMapping (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class ServletMapping {
    public org.eclipse.jst.j2ee.webapplication.Servlet getServlet() { return null; }
    public org.eclipse.emf.common.util.EList getUrlPattern() { return null; }
    public void setName(java.lang.Object a0) { }
    public void setServlet(org.eclipse.jst.j2ee.webapplication.Servlet a0) { }
    public void setUrlPattern(java.lang.String a0) { }
}
