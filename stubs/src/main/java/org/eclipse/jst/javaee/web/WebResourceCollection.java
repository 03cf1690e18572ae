// Stand-in for org.eclipse.jst.javaee.web.WebResourceCollection (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.web;

public class WebResourceCollection {
    public org.eclipse.emf.common.util.EList getDescriptions() { return null; }
    public org.eclipse.emf.common.util.EList getHttpMethod() { return null; }
    public org.eclipse.emf.common.util.EList getHttpMethods() { return null; }
    public java.lang.String getUrlPattern() { return null; }
    public org.eclipse.emf.common.util.EList getUrlPatterns() { return null; }
    public org.eclipse.emf.common.util.EList getWebResourceName() { return null; }
    public void setDescription(java.lang.String a0) { }
    public void setWebResourceName(java.lang.String a0) { }
}
