// Stand-in for com.ibm.etools.webedit.palette.PaletteItemInfoRegistry (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.palette;

public class PaletteItemInfoRegistry {
    public static com.ibm.etools.webedit.palette.PaletteItemInfoRegistry getInstance() { return null; }
    public com.ibm.etools.webedit.palette.PaletteItemInfo getPaletteItemInfo(org.eclipse.jface.action.IAction a0) { return null; }
}
