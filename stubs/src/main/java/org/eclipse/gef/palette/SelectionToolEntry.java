// Stand-in for org.eclipse.gef.palette.SelectionToolEntry (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.palette;

public class SelectionToolEntry extends org.eclipse.gef.palette.ToolEntry {
}
