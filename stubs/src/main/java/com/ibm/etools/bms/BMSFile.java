// Stand-in for com.ibm.etools.bms.BMSFile (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.bms;

public class BMSFile {
    private final org.eclipse.emf.common.util.EList fBMSMapset = new org.eclipse.emf.common.util.BasicEList();
    public org.eclipse.emf.common.util.EList getBMSMapset() { return fBMSMapset; }
}
