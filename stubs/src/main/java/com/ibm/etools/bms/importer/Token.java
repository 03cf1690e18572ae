// Stand-in for com.ibm.etools.bms.importer.Token (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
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
