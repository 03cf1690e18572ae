// Stand-in for com.ibm.etools.bms.importer.TokenMgrError (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.bms.importer;

public class TokenMgrError extends java.lang.Error {
    public TokenMgrError() { }
    public TokenMgrError(java.lang.String a0) { super(a0); }
    public int getLineNumber() { return 0; }
    public java.lang.String getStringBeforeError() { return null; }
}
