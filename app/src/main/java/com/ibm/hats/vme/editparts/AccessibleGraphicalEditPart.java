package com.ibm.hats.vme.editparts;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.widgets.Control;

/**
 * Accessibility of a graphical edit part of the macro editor: the name is given by the edit part
 * (each one overrides getName), the location is the bounds of the part's figure on the display,
 * and the children are the part's child edit parts. Made without an edit part, it reports only
 * what its subclass gives.
 */
public class AccessibleGraphicalEditPart extends AccessibleEditPart {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013."; //$NON-NLS-1$

	protected GraphicalEditPart part;

	public AccessibleGraphicalEditPart() {
		this(null);
	}

	public AccessibleGraphicalEditPart(GraphicalEditPart part) {
		this.part = part;
	}

	/** The part's name; subclasses set e.result. */
	public void getName(AccessibleEvent e) {
	}

	public void getDescription(AccessibleEvent e) {
	}

	public void getHelp(AccessibleEvent e) {
	}

	public void getKeyboardShortcut(AccessibleEvent e) {
	}

	public void getValue(AccessibleControlEvent e) {
	}

	public void getRole(AccessibleControlEvent e) {
		e.detail = ACC.ROLE_LABEL;
	}

	public void getState(AccessibleControlEvent e) {
		e.detail = ACC.STATE_SELECTABLE | ACC.STATE_FOCUSABLE;
	}

	/** The number of child edit parts. */
	public void getChildCount(AccessibleControlEvent e) {
		List children = part != null ? part.getChildren() : null;
		e.detail = children != null ? children.size() : 0;
	}

	/** The accessible ids of the child edit parts; an empty list when there are none. */
	public void getChildren(AccessibleControlEvent e) {
		List children = part != null ? part.getChildren() : null;
		Object[] ids = new Object[children != null ? children.size() : 0];
		for (int i = 0; i < ids.length; i++) {
			EditPart child = (EditPart) children.get(i);
			AccessibleEditPart access = child.getAdapter(AccessibleEditPart.class);
			if (access == null) {
				return;
			}
			ids[i] = Integer.valueOf(access.getAccessibleID());
		}
		e.children = ids;
	}

	/** The figure's bounds, in display coordinates. */
	public void getLocation(AccessibleControlEvent e) {
		IFigure figure = part != null ? part.getFigure() : null;
		if (figure == null) {
			return;
		}
		Rectangle bounds = figure.getBounds().getCopy();
		figure.translateToAbsolute(bounds);
		EditPartViewer viewer = part.getViewer();
		Control control = viewer != null ? viewer.getControl() : null;
		org.eclipse.swt.graphics.Point p = new org.eclipse.swt.graphics.Point(bounds.x, bounds.y);
		if (control != null) {
			p = control.toDisplay(p);
		}
		e.x = p.x;
		e.y = p.y;
		e.width = bounds.width;
		e.height = bounds.height;
	}
}
