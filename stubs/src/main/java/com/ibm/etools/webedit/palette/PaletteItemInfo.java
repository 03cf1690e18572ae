// Stand-in for com.ibm.etools.webedit.palette.PaletteItemInfo (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webedit.palette;

public class PaletteItemInfo {
    public java.lang.String getId() { return null; }
}
