// Stand-in for org.eclipse.gef.NodeEditPart (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef;

public interface NodeEditPart extends org.eclipse.gef.GraphicalEditPart {
}
