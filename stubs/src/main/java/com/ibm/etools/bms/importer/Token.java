// Stand-in for com.ibm.etools.bms.importer.Token (IDE tooling plug-in, not on Maven Central): a token of BMS source
// (kind: an index into BMSParser's token images), where it stands, and the token read after it.
package com.ibm.etools.bms.importer;

public class Token {
    public int beginColumn;
    public int beginLine;
    public int endColumn;
    public int endLine;
    public java.lang.String image;
    public int kind;
    public com.ibm.etools.bms.importer.Token next;
}
