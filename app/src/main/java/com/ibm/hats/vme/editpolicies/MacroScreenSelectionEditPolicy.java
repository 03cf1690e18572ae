/*
 * Gives macro screen nodes selection and drag feedback without handles. Selecting a node
 * highlights its figure and the figures of its outgoing connections, and deselecting clears them.
 * When the node figure cannot be highlighted, the inherited behaviour is used instead. While a
 * node is dragged, the node's own figure serves as the feedback and is moved by rewriting its
 * layout constraint from the model position plus the request's move delta. The edit part passed to
 * the constructor is the part whose figure and connections are changed.
 */
package com.ibm.hats.vme.editpolicies;

import com.ibm.hats.vme.editparts.MacroScreenEditPart;
import com.ibm.hats.vme.figures.IHighlightableFigure;
import com.ibm.hats.vme.model.MacroScreenModel;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

/**
 * Selection edit policy for MacroScreen nodes. Selection highlights the node figure and its outgoing connections.
 * This edit policy also handles moving the node figure as feedback while it is dragged around the editor.
 * 
 */
public class MacroScreenSelectionEditPolicy extends NonResizableEditPolicy {

	/**
	 * EditPart this SelectionEditPolicy will be attached to.
	 */
	private AbstractGraphicalEditPart editPart;

	/**
	 * Constructor for MacroScreenSelectionEditPolicy
	 */
	public MacroScreenSelectionEditPolicy(AbstractGraphicalEditPart aEditPart) {
		super();
		editPart = aEditPart;
	}
	
	/**
	 * @see org.eclipse.gef.editpolicies.NonResizableEditPolicy#createSelectionHandles()
	 */
	@SuppressWarnings("unchecked")
	protected List createSelectionHandles() {
		// No handles are created, so the highlight is the only visible sign of selection.
		return Collections.EMPTY_LIST;
	}

	/**
	 * @see org.eclipse.gef.editpolicies.SelectionEditPolicy#hideSelection()
	 */
	protected void hideSelection() {
		if(!(editPart.getFigure() instanceof IHighlightableFigure)){
			super.hideSelection();
			return;
		}
		IHighlightableFigure figure = (IHighlightableFigure)editPart.getFigure();
		figure.setHighlighted(false);
		// Only source connections, the links leaving this screen, are touched. Each connection
		// figure is cast to IHighlightableFigure, so every such figure must implement it.
		Iterator it = editPart.getSourceConnections().iterator();
		while(it.hasNext()){
			ConnectionEditPart connection = (ConnectionEditPart)it.next();
			IHighlightableFigure connectionFigure = (IHighlightableFigure)connection.getFigure();
			connectionFigure.setHighlighted(false);
		}
	}

	/**
	 * @see org.eclipse.gef.editpolicies.SelectionEditPolicy#showSelection()
	 */
	protected void showSelection() {
		if(!(editPart.getFigure() instanceof IHighlightableFigure)){
			super.showSelection();
			return;
		}
		IHighlightableFigure figure = (IHighlightableFigure)editPart.getFigure();
		figure.setHighlighted(true);
		Iterator it = editPart.getSourceConnections().iterator();
		while(it.hasNext()){
			ConnectionEditPart connection = (ConnectionEditPart)it.next();
			IHighlightableFigure connectionFigure = (IHighlightableFigure)connection.getFigure();
			connectionFigure.setHighlighted(true);
		}
	}

	/**
	 * @see org.eclipse.gef.editpolicies.NonResizableEditPolicy#showChangeBoundsFeedback(ChangeBoundsRequest)
	 */
	// For MacroScreen nodes the host figure itself is moved as drag feedback.
	protected void showChangeBoundsFeedback(ChangeBoundsRequest request) {
		// Only MacroScreenEditPart hosts move their own figure; any other edit part gets the
		// inherited feedback.
		if(editPart instanceof MacroScreenEditPart){
			IFigure feedback = getDragSourceFeedbackFigure();
			MacroScreenModel node = (MacroScreenModel)editPart.getModel();
			// The start rectangle comes from the model position, not the figure's current bounds.
			// Earlier feedback calls have already moved the figure, while the request's move delta
			// is measured from where the drag began. For example, a node at model (100, 50)
			// dragged by (20, -10) is placed at (120, 40) at 100% zoom, rather than drifting
			// further on each mouse move.
			PrecisionRectangle rect = new PrecisionRectangle(new Rectangle(new Point(node.getX(), node.getY()), 
					feedback.getSize()));
			getCurrentLocation(request, rect, feedback);
			// Setting the parent's layout constraint repositions the real node figure during the
			// drag.
			feedback.getParent().setConstraint(feedback, rect);
		} else {
			super.showChangeBoundsFeedback(request);
		}
	}

	/**
	 * Returning the host figure instead of a separate ghost is what makes the node itself the drag
	 * feedback.
	 */
	protected IFigure getDragSourceFeedbackFigure(){
		return editPart.getFigure();
	}
	
	/**
	 * @see org.eclipse.gef.editpolicies.NonResizableEditPolicy#eraseChangeBoundsFeedback(ChangeBoundsRequest)
	 */
	protected void eraseChangeBoundsFeedback(ChangeBoundsRequest request) {
		super.eraseChangeBoundsFeedback(request);
	}


	private Point getCurrentLocation(ChangeBoundsRequest request,
            PrecisionRectangle startingBounds, IFigure feedback) {
		// The rectangle is changed in place: it is converted to absolute coordinates, shifted and
		// resized by the request deltas, then converted back relative to the feedback figure. The
		// returned Point only copies the final corner.
		getHostFigure().translateToAbsolute(startingBounds);
		startingBounds.translate(request.getMoveDelta());
		startingBounds.resize(request.getSizeDelta());
		feedback.translateToRelative(startingBounds);
		return new Point(startingBounds.x, startingBounds.y);
	}
	
	public void refreshSelection() {
		// Maps the host's selection state onto the highlight. Primary selection goes through
		// showPrimarySelection, which in SelectionEditPolicy defaults to showSelection.
		if (getHost().getSelected() == EditPart.SELECTED_PRIMARY) {
			showPrimarySelection();
		} else if (getHost().getSelected() == EditPart.SELECTED) {
			showSelection();
		} else {
			hideSelection();
		}
	}

}
