// Stand-in for com.ibm.etools.bms.common.BMSHelper (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.bms.common;

public class BMSHelper {
    public java.lang.Object getColumns() { return null; }
    public java.util.Vector getFieldsByPosition(java.lang.String a0, boolean a1) { return null; }
    public java.lang.String[] getMapNames() { return null; }
    public java.util.Hashtable getMapTable() { return null; }
    public int getRows() { return 0; }
    public java.lang.String[] listMapsetNames() { return null; }
    public void setFileName(java.lang.String a0) { }
    public void setMapset(java.lang.String a0) { }
    public java.lang.Object visit(org.eclipse.emf.ecore.resource.Resource a0) { return null; }
}
