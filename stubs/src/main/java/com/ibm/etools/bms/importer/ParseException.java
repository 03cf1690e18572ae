// Stand-in for com.ibm.etools.bms.importer.ParseException (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.bms.importer;

public class ParseException extends java.lang.Exception {
    public com.ibm.etools.bms.importer.Token currentToken;
    public int[][] expectedTokenSequences;
    public java.lang.String[] tokenImage;
    public ParseException() { }
    public ParseException(java.lang.String a0) { super(a0); }
}
