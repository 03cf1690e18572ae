// Stand-in for org.eclipse.gef.AccessibleEditPart (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef;

public class AccessibleEditPart {
}
