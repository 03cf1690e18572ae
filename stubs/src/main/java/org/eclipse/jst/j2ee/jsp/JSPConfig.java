// Stand-in for org.eclipse.jst.j2ee.jsp.JSPConfig (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.jsp;

public class JSPConfig {
    public org.eclipse.emf.common.util.EList getTagLibs() { return null; }
}
