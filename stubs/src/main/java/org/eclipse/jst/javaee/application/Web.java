// Stand-in for org.eclipse.jst.javaee.application.Web (Eclipse WTP Java EE model, not on Maven Central): a web module of
// an enterprise application's descriptor, the URI of its war and its context root.
package org.eclipse.jst.javaee.application;

public class Web {
    private String webUri;
    private String contextRoot;

    public String getWebUri() { return webUri; }
    public void setWebUri(String webUri) { this.webUri = webUri; }
    public String getContextRoot() { return contextRoot; }
    public void setContextRoot(String contextRoot) { this.contextRoot = contextRoot; }
}
