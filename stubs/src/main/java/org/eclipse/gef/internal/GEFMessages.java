// Stand-in for org.eclipse.gef.internal.GEFMessages (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.internal;

public class GEFMessages {
    public static final java.lang.String CopyAction_Label = "CopyAction_Label";
    public static final java.lang.String CopyAction_Tooltip = "CopyAction_Tooltip";
    public static final java.lang.String CutAction_Label = "CutAction_Label";
    public static final java.lang.String CutAction_Tooltip = "CutAction_Tooltip";
    public static final java.lang.String DeleteAction_Label = "DeleteAction_Label";
    public static final java.lang.String DeleteAction_Tooltip = "DeleteAction_Tooltip";
    public static final java.lang.String PasteAction_Label = "PasteAction_Label";
    public static final java.lang.String PasteAction_Tooltip = "PasteAction_Tooltip";
    public static final java.lang.String RenameAction_Label = "RenameAction_Label";
    public static final java.lang.String RenameAction_Tooltip = "RenameAction_Tooltip";
    public static class PasteAction_Label {
    }
    public static class PasteAction_Tooltip {
    }
    public static class RenameAction_Label {
    }
    public static class RenameAction_Tooltip {
    }
}
