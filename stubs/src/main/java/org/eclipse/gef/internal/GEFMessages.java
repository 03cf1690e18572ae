// Stand-in for org.eclipse.gef.internal.GEFMessages (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.internal;

public class GEFMessages {
    public static class PasteAction_Label {
    }
    public static class PasteAction_Tooltip {
    }
    public static class RenameAction_Label {
    }
    public static class RenameAction_Tooltip {
    }
}
