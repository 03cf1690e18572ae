// Stand-in for com.ibm.etools.bms.BMSFile (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.bms;

public class BMSFile {
    public org.eclipse.emf.common.util.EList getBMSMapset() { return null; }
}
