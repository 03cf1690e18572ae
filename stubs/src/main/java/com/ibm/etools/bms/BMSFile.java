// Stand-in for com.ibm.etools.bms.BMSFile (IDE tooling plug-in, not on Maven Central): the root of a parsed BMS
// source, its map sets in source order; an EMF object so that it can be a resource's content.
package com.ibm.etools.bms;

public class BMSFile extends org.eclipse.emf.ecore.impl.EObjectImpl {
    private final org.eclipse.emf.common.util.EList fBMSMapset = new org.eclipse.emf.common.util.BasicEList();
    public org.eclipse.emf.common.util.EList getBMSMapset() { return fBMSMapset; }
}
