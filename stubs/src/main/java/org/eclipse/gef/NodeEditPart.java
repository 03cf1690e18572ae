// Stand-in for org.eclipse.gef.NodeEditPart (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef;

public interface NodeEditPart extends org.eclipse.gef.GraphicalEditPart {
}
