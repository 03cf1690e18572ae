package com.ibm.hats.vme.editparts;

import com.ibm.hats.vme.figures.NextScreenConnectionFigure;
import com.ibm.hats.vme.model.NextScreenRelationshipModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.gef.editpolicies.FeedbackHelper;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.widgets.Display;

/**
 * EditPart class for NextScreenRelationshipModel objects.
 */
public class NextScreenRelationshipEditPart extends AbstractConnectionEditPart implements PropertyChangeListener {

	/** Copyright notice **/
	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	private AccessibleEditPart acc;

	/**
	 * Respond to activation of the edit part.
	 */
	public void activate() {
		super.activate();
		((NextScreenRelationshipModel) getModel()).addPropertyChangeListener(this);
	}

	/**
	 * Respond to deactivation of the edit part.
	 */
	public void deactivate() {
		super.deactivate();
		((NextScreenRelationshipModel) getModel()).removePropertyChangeListener(this);
	}

	// Install the connection endpoint edit policy.
	protected void createEditPolicies() {
		installEditPolicy("Connection Endpoint Policy", new NextScreenConnectionEndpointEditPolicy());
	}

	/**
	 * Create accessible GEF object for this EditPart.
	 * 
	 * @return  edit part
	 */
	protected AccessibleEditPart getAccessibleEditPart() {
		if (acc == null) {
			acc = createAccessible();
		}
		return acc;
	}

	/**
	 * Create accessible GEF object for this EditPart.
	 * 
	 * @return  edit part
	 */
	protected AccessibleEditPart createAccessible() {
		return new AccessibleGraphicalEditPart(this) {
			public void getName(AccessibleEvent e) {
				e.result = Integer.toString(((NextScreenRelationshipModel) getModel()).getOrder());
			}
		};
	}

	/**
	 * EditParts create their corresponding figures on activate() and destroy 
	 * them on deactivate.
	 */
	protected IFigure createFigure() {
		NextScreenConnectionFigure conn = 
			new NextScreenConnectionFigure(((NextScreenRelationshipModel) getModel()).getShowOrder());
		// customize the connection and add it to its parent.
		conn.setTargetDecoration(new ExtendedPolygonDecoration());
		conn.setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
		return conn;
	}

	/**
	 * Highlight the figure while selected.
	 */
	public void setSelected(int value) {
		super.setSelected(value);
		if (value == SELECTED_NONE) {
			((NextScreenConnectionFigure) getFigure()).setHighlighted(false);
		} else {
			((NextScreenConnectionFigure) getFigure()).setHighlighted(true);
		}
	}

	/**
	 * Respond to any property changes that affect us.
	 * In most cases, we want to refresh the EditPary hierarchy, from the bottom up.
	 * But there's no point doing that for every model change under the sun.
	 * Therefore, it is important to be diligent about what we listen to.
	 * 
	 * @param   event  property change event
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getPropertyName().equals("nextscreens")) {
			
			if (getSource() != null) {
				getSource().refresh();
			}
			if (getTarget() != null) {
				getTarget().refresh();
			}
				
			// The old and new values are screen models. Looking them up in the registry refreshes
			// both the screen the link used to point at and the one it points at now.
			Object oldTargetEditPart = getRoot().getViewer().getEditPartRegistry().get(event.getOldValue());
			if (oldTargetEditPart != null && oldTargetEditPart instanceof EditPart) {
				 ((EditPart) oldTargetEditPart).refresh();
			}
			Object newTargetEditPart = getRoot().getViewer().getEditPartRegistry().get(event.getNewValue());
			if (newTargetEditPart != null && newTargetEditPart instanceof EditPart) {  
				 ((EditPart) newTargetEditPart).refresh();
			}  
		}
		// Runs for every event, so the shown order stays current even for events other than
		// nextscreens.
		refresh();
	}

	
	/**
	 * Refresh and update the order shown by the figure.
	 */
	public void refresh() {
		super.refresh();
		NextScreenConnectionFigure conn = (NextScreenConnectionFigure) getFigure();
		// The order label is set after super.refresh, on every refresh, because refreshVisuals
		// does not update it.
		conn.setOrder(((NextScreenRelationshipModel) getModel()).getShowOrder());
	}

	private static class NextScreenConnectionEndpointEditPolicy extends ConnectionEndpointEditPolicy {
		public Command getCommand(Request request) {
			// These overrides only delegate to the superclass, so the behavior is unchanged.
			return super.getCommand(request);
		}
		
		protected FeedbackHelper getFeedbackHelper(ReconnectRequest request) {
			return super.getFeedbackHelper(request);
		}
		
		protected void showConnectionMoveFeedback(ReconnectRequest request) {
			super.showConnectionMoveFeedback(request);
		}
	}
}
