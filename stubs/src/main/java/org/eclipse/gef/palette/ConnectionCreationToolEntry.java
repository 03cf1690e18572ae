// Stand-in for org.eclipse.gef.palette.ConnectionCreationToolEntry (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.palette;

public class ConnectionCreationToolEntry {
}
