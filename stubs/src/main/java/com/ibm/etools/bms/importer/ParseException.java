// Stand-in for com.ibm.etools.bms.importer.ParseException (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.bms.importer;

public class ParseException extends java.lang.Exception {
    public com.ibm.etools.bms.importer.Token currentToken;
    public int[][] expectedTokenSequences;
    public java.lang.String[] tokenImage;
    public ParseException() { }
    public ParseException(java.lang.String a0) { super(a0); }
}
