// Stand-in for org.eclipse.gef.palette.SelectionToolEntry (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.palette;

public class SelectionToolEntry extends org.eclipse.gef.palette.ToolEntry {
}
