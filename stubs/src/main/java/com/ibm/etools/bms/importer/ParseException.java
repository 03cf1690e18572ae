// Stand-in for com.ibm.etools.bms.importer.ParseException (IDE tooling plug-in, not on Maven Central): a syntax error
// in BMS source: currentToken is the last token read, currentToken.next the one found, expectedTokenSequences the
// kinds (indexes into tokenImage) that could have come instead.
package com.ibm.etools.bms.importer;

public class ParseException extends java.lang.Exception {
    public com.ibm.etools.bms.importer.Token currentToken;
    public int[][] expectedTokenSequences;
    public java.lang.String[] tokenImage;
    public ParseException() { }
    public ParseException(java.lang.String a0) { super(a0); }
    public ParseException(Token currentToken, int[][] expected, String[] tokenImage) {
        // Only the first expected kind is named; JavaCC's message lists all.
        super("Encountered \"" + currentToken.next.image + "\" at line " + currentToken.next.beginLine + ", column "
            + currentToken.next.beginColumn + ", expected " + tokenImage[expected[0][0]]);
        this.currentToken = currentToken;
        this.expectedTokenSequences = expected;
        this.tokenImage = tokenImage;
    }
}
