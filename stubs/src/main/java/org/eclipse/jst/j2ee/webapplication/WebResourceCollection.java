// Stand-in for org.eclipse.jst.j2ee.webapplication.WebResourceCollection (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class WebResourceCollection {
    public org.eclipse.emf.common.util.EList getHttpMethod() { return null; }
    public org.eclipse.emf.common.util.EList getUrlPattern() { return null; }
    public void setDescription(java.lang.String a0) { }
    public void setWebResourceName(java.lang.String a0) { }
}
