package com.ibm.hats.vme.editparts;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.figures.WelcomeFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

/**
 * EditPart class for 'welcome' objects.
 */
public class WelcomeEditPart extends AbstractGraphicalEditPart {

	/** Copyright notice **/
	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	private AccessibleEditPart acc;

	/**
	 * EditParts create their corresponding figures on activate() and destroy 
	 * them on deactivate.
	 */
	protected IFigure createFigure() {
		figure = new WelcomeFigure();
		return figure;
	}

	/**
	 * Place the figure at a fixed location with its preferred size.
	 */
	protected void registerVisuals() {
		// The welcome figure is placed at (30,30) at its preferred size, shown by -1 for width and
		// height.
		Rectangle r = new Rectangle(30,30, -1, -1);
		figure.getParent().setConstraint(figure, r);
	}

	// No edit policies are installed.
	protected void createEditPolicies() {
	}

	/**
	 * Create accessible GEF object for this EditPart.
	 */
	protected AccessibleEditPart getAccessibleEditPart() {
		if (acc == null) {
			acc = createAccessible();
		}
		return acc;
	}

	/**
	 * Create accessible GEF object for this EditPart.
	 */
	protected AccessibleEditPart createAccessible() {
		return new AccessibleGraphicalEditPart(this) {
			public void getName(AccessibleEvent e) {
				// The accessible name is the localized welcome text, not anything from a model.
				e.result = Messages.getString("WelcomeFigure.welcomeToVME");
			}
		};
	}
}
