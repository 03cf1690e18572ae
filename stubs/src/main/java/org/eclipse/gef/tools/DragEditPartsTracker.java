// Stand-in for org.eclipse.gef.tools.DragEditPartsTracker (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.tools;

public class DragEditPartsTracker extends org.eclipse.gef.tools.TargetingTool implements org.eclipse.gef.DragTracker {
    public DragEditPartsTracker(org.eclipse.gef.EditPart a0) { }
}
