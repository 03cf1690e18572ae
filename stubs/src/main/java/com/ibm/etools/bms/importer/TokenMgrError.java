// Stand-in for com.ibm.etools.bms.importer.TokenMgrError (IDE tooling plug-in, not on Maven Central): a lexical error
// in BMS source (an unterminated quoted string), with its line and the text read before the error.
package com.ibm.etools.bms.importer;

public class TokenMgrError extends java.lang.Error {
    private int line;
    private java.lang.String before;
    public TokenMgrError() { }
    public TokenMgrError(java.lang.String a0) { super(a0); }
    public TokenMgrError(java.lang.String message, int line, java.lang.String before) {
        super("Lexical error at line " + line + ": " + message + " after \"" + before + "\"");
        this.line = line;
        this.before = before;
    }
    public int getLineNumber() { return line; }
    public java.lang.String getStringBeforeError() { return before; }
}
