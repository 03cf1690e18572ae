// Stand-in for org.eclipse.gef.SnapToHelper (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef;

public class SnapToHelper {
}
