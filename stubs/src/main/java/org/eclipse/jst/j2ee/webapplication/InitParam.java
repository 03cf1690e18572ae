// Stand-in for org.eclipse.jst.j2ee.webapplication.InitParam (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.webapplication;

public class InitParam {
    private java.lang.String fParamValue;
    /**
     * Always null here; the WTP model returns the parameter's name.
     */
    public java.lang.String getParamName() { return null; }
    public java.lang.String getParamValue() { return fParamValue; }
    public void setParamValue(java.lang.String a0) { this.fParamValue = a0; }
}
