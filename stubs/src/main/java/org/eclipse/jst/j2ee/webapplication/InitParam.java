// Stand-in for org.eclipse.jst.j2ee.webapplication.InitParam (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class InitParam {
    public java.lang.String getParamName() { return null; }
    public java.lang.String getParamValue() { return null; }
    public void setParamValue(java.lang.String a0) { }
}
