// Stand-in for com.ibm.etools.bms.common.BMSHelper (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.bms.common;

public class BMSHelper {
    public int getColumns() { return 80; }
    public java.util.Vector getFieldsByPosition(java.lang.String a0, boolean a1) { return null; }
    public java.lang.String[] getMapNames() { return new java.lang.String[0]; }
    public java.util.Hashtable getMapTable() { return null; }
    public int getRows() { return 0; }
    public java.lang.String[] listMapsetNames() { return new java.lang.String[0]; }
    public void setFileName(java.lang.String a0) { }
    public void setMapset(java.lang.String a0) { }
    public java.lang.Object visit(org.eclipse.emf.ecore.resource.Resource a0) { return null; }
}
