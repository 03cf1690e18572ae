// Stand-in for org.eclipse.gef.internal.GEFMessages (GEF classic, not on Maven Central): the labels of GEF's standard edit actions.
package org.eclipse.gef.internal;

public class GEFMessages {
    public static final String CopyAction_Label = "&Copy";
    public static final String CopyAction_Tooltip = "Copy";
    public static final String CutAction_Label = "Cu&t";
    public static final String CutAction_Tooltip = "Cut";
    public static final String DeleteAction_Label = "&Delete";
    public static final String DeleteAction_Tooltip = "Delete";
    public static final String PasteAction_Label = "&Paste";
    public static final String PasteAction_Tooltip = "Paste";
    public static final String RenameAction_Label = "Rena&me";
    public static final String RenameAction_Tooltip = "Rename";
}
