// Stand-in for org.eclipse.jst.javaee.core.UrlPatternType (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.core;

public class UrlPatternType {
    public java.lang.String getValue() { return null; }
    public void setValue(java.lang.String a0) { }
}
