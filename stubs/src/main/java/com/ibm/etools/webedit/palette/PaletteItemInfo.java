// Stand-in for com.ibm.etools.webedit.palette.PaletteItemInfo (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.palette;

public class PaletteItemInfo {
    public java.lang.String getId() { return null; }
}
