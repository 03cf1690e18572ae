// Stand-in for org.eclipse.gef.RootEditPart (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef;

public interface RootEditPart extends org.eclipse.gef.EditPart {
}
