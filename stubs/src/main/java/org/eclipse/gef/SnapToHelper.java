// Stand-in for org.eclipse.gef.SnapToHelper (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef;

public class SnapToHelper {
}
