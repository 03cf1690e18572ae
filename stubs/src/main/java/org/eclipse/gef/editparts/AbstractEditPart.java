// Stand-in for org.eclipse.gef.editparts.AbstractEditPart (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.editparts;

public abstract class AbstractEditPart implements org.eclipse.gef.EditPart {
}
