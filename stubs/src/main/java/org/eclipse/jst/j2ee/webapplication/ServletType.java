// Stand-in for org.eclipse.jst.j2ee.webapplication.ServletType (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class ServletType {
    public void setClassName(java.lang.String a0) { }
}
