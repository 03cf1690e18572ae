// Stand-in for com.ibm.etools.bms.BMSPSType (IDE tooling plug-in, not on Maven Central): a field's programmed symbol
// set, PS=suffix ("8" marks a double-byte G field), as the stand-in parser (importer.BMSParser) sets it.
package com.ibm.etools.bms;

public class BMSPSType {
    private final String suffix;
    public BMSPSType(String suffix) { this.suffix = suffix; }
    public java.lang.Object getSuffix() { return suffix; }
}
