// Stand-in for com.ibm.etools.bms.importer.BMSParser (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.bms.importer;

public class BMSParser {
    public BMSParser(java.io.FileReader a0) { }
    public org.eclipse.emf.ecore.resource.Resource loadBMS(java.lang.String a0, java.io.FileInputStream a1, java.util.Map a2) throws com.ibm.etools.bms.importer.ParseException, java.io.UnsupportedEncodingException { return null; }
}
