package com.ibm.hats.vme.editparts;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.commands.ToggleMacroScreenCommand;
import com.ibm.hats.vme.editor.VmeDesignPage;
import com.ibm.hats.vme.editpolicies.MacroActionDetailsSelectionEditPolicy;
import com.ibm.hats.vme.editpolicies.MacroActionSelectionEditPolicy;
import com.ibm.hats.vme.editpolicies.MacroScreenContainerEditPolicy;
import com.ibm.hats.vme.editpolicies.MacroScreenGraphicalEditPolicy;
import com.ibm.hats.vme.editpolicies.MacroScreenSelectionEditPolicy;
import com.ibm.hats.vme.figures.MacroScreenFigure;
import com.ibm.hats.vme.misc.ColorManager;
import com.ibm.hats.vme.misc.HostScreenImageFactory;
import com.ibm.hats.vme.misc.VmeUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroActionsDetails;
import com.ibm.hats.vme.model.MacroScreenModel;
import com.ibm.hats.vme.model.NextScreenRelationshipModel;
import com.ibm.hats.vme.views.AssociatedScreenView;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.ActionEvent;
import org.eclipse.draw2d.ActionListener;
import org.eclipse.draw2d.Animation;
import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LayoutAnimator;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * EditPart class for MacroScreenModel objects.
 */
public class MacroScreenEditPart extends VmeEditPart implements NodeEditPart, ActionListener, IPropertyChangeListener {

	/** Copyright notice **/
	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	//	Used to refresh entire parent if animation is desired
	private boolean animateRefresh = false;

	/**
	 *  Allow this object to respond to changes in preference for max number of actions to display
	 */
	public void activate() {
		super.activate();
		// Register with the preference store so changes to the action limit preferences reach
		// propertyChange; deactivate must remove it again or the store keeps a reference to this
		// part.
		HatsPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
	}
	public void deactivate() {
		super.deactivate();
		// Matches the listener added in activate.
		HatsPlugin.getDefault().getPreferenceStore().removePropertyChangeListener(this);
	}
	
	/**
	 * Create a MacroScreenFigure
	 */
	protected IFigure createFigure() {
		MacroScreenModel screenModel = getScreenModel();
		MacroScreenFigure figure = new MacroScreenFigure(screenModel.getName(), screenModel.isIsolated(),
				calcIndicators(screenModel), screenModel.getShowActions() > 0);
		figure.getShowActionsToggle().addActionListener(this);
		// Assigned before updateFigureTooltip, which sets the tooltip on the figure field and
		// would otherwise find it null.
		this.figure = figure;
		updateFigureTooltip();
		return figure;
	}

	/**
	 * EditParts implement Highlightable as a convenience for EditPolicy classes
	 * that want to highlight the EditPart's visuals based on some kind of
	 * interaction with the user.
	 * @return  true if the figure is to be drawn highlighted.
	 */
	protected boolean isHighlighted() {
		return getScreenFigure().isHighlighted();
	}

	/**
	 * Install the layout, container and graphical node edit policies.
	 */
	protected void createEditPolicies() {
		installEditPolicy("LayoutEditPolicy", new MacroScreenLayoutEditPolicy());
		installEditPolicy("ContainerEditPolicy", new MacroScreenContainerEditPolicy());
		installEditPolicy("GraphicalNodeEditPolicy", new MacroScreenGraphicalEditPolicy());
	}

	/**
	 * Create accessible GEF object for this EditPart.
	 * 
	 * @return  edit part
	 */
	protected AccessibleEditPart createAccessible() {
		return new AccessibleGraphicalEditPart(this) {
			public void getName(AccessibleEvent e) {
				e.result = ((MacroScreenModel)getModel()).getName();
			}
		};
	}

	/**
	 * Returns the Model elements that consreseponds to the source Connections of this EditPart.
	 */
	protected List getModelSourceConnections() {
		return getScreenModel().getOutgoingNextScreenRelationshipModels();
	}

	/**
	 * Returns the Model elements that consreseponds to the target Connections of this EditPart.
	 */
	protected List getModelTargetConnections() {
		return getScreenModel().getIncomingNextScreenRelationshipModels();
	}

	/**
	 * EditPart creates the corresponding figure when it is activated and it
	 * remains constant until the EditPart is deactivated! Figures are not
	 * recreated when refresh() is called.
	 */
	protected void refreshVisuals() {
		MacroScreenModel screenModel = getScreenModel();
		MacroScreenFigure figure = getScreenFigure();
		figure.setIsolated(screenModel.isIsolated());
		figure.setScreenName(screenModel.getName());
		figure.setShowActions(screenModel.getShowActions() > 0);
		LayoutAnimator animator = null;
		if (animateRefresh) {
			// Animation must be marked before the constraint changes so the layout animator can
			// record the starting positions.
			Animation.markBegin();
			animator = LayoutAnimator.getDefault();
			figure.getParent().addLayoutListener(animator);
		}
			
		// set the constraint (location and size)
		Rectangle r = new Rectangle(screenModel.getX(), screenModel.getY(), -1, -1);
		figure.getParent().setConstraint(figure, r);
		
		if (animateRefresh && animator != null) {
			// Runs the recorded layout change over 100 ms, then the animator is removed so later
			// layouts of the parent are not animated.
			Animation.run(100);
			figure.getParent().removeLayoutListener(animator); //Remove the listener so we don't animate everything
		}
	}

	/**
	 * Call the correct refresh method based on the event name.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// Only this branch checks for a null property name; the later branches assume it is
		// non-null.
		if ((event.getPropertyName() != null) && event.getPropertyName().equals("associatedScreenName")) {
			// is this screen selected
			if (getSelected() != EditPart.SELECTED_NONE) {
				if (AssociatedScreenView.getInstance() != null) {
					// update the screen associated with this screen
					VmeDesignPage designPage = (VmeDesignPage) getViewer().getProperty("vmedesignpage");
					if (designPage != null) {
						AssociatedScreenView.getInstance().update(designPage.getVmeEditor());
					}
				}
			}
			updateFigureTooltip();
		} else if (event.getPropertyName().equals("entry") || event.getPropertyName().equals("exit") ||
				event.getPropertyName().equals("transient")) {
			getScreenFigure().setIndicators(calcIndicators(getScreenModel()));
		} else if (event.getPropertyName().equals("newLink")) {
			refresh();
			// Refresh runs first so the connection edit part for the new link exists before its
			// order and selection handles are refreshed.
			NextScreenRelationshipModel newLink = (NextScreenRelationshipModel) event.getNewValue();
			if (newLink.getSource().equals(getModel())) {
				refreshFirstOutgoingConnection();
				MacroScreenSelectionEditPolicy sep = (MacroScreenSelectionEditPolicy) getEditPolicy("PrimaryDrag Policy");
				if (sep != null) {
					sep.refreshSelection();
				}
			}

		} else if (event.getPropertyName().equals("deleteLink")) {
			refresh();
			NextScreenRelationshipModel oldLink = (NextScreenRelationshipModel) event.getOldValue();
			if (oldLink.getSource().equals(getModel())) {
				refreshFirstOutgoingConnection();
			}
		} else if (event.getPropertyName().equals("actions")) {
			refresh();
		} else if (event.getPropertyName().equals("showActions")) {
			// The animateRefresh flag is only true while these children refresh, so only the show
			// or hide of actions is animated.
			getScreenFigure().setShowActions(getScreenModel().getShowActions() > 0);
			animateRefresh = true;
			refreshChildren();
			animateRefresh = false;
		} else if (event.getPropertyName().equals("name")) {
			refreshVisuals();
			updateFigureTooltip();
		} else {
			refresh();
		}
	}

	// Re-applies the order of the first outgoing link so its figure is refreshed.
	private void refreshFirstOutgoingConnection() {
		List outGoingLinks = getScreenModel().getOutgoingNextScreenRelationshipModels();
		for (int i = 0; i < outGoingLinks.size(); i++) {
			NextScreenRelationshipModel aLink = (NextScreenRelationshipModel) outGoingLinks.get(i);
			// Setting the order to its current value fires a change on the link so its figure
			// redraws the order label.
			if (aLink.getOrder() == 1) {
				aLink.setOrder(aLink.getOrder());
				break;
			}
		}
	}

	/**
	 * Get an adapter for the specified key.
	 * In this case, supply a workbench adapter; no SnapToHelper is provided.
	 * 
	 * @return  adapter
	 */
	public Object getAdapter(Class key) {
		if (key.equals(IWorkbenchAdapter.class)) {
			return new JunkWorkbenchAdapter(this);
		}
		// No SnapToHelper is returned here; the request falls through to the superclass.
		if (key == SnapToHelper.class) {
		}
		return super.getAdapter(key);
	}

	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return new ChopboxAnchor(getFigure());
	}

	// ---- Utility methods ----

	//	Builds an int from the entry, exit and transient states of the screen model.
	protected int calcIndicators(MacroScreenModel screenModel) {
		// Bit flags: entry is 1, exit 2, transient 4. For example, an entry screen that is also
		// transient gives 5.
		return (screenModel.isEntry() ? 1 : 0)
			+ (screenModel.isExit() ? 2 : 0)
			+ (screenModel.isTransient() ? 4 : 0);
	}

	/**
	 * Respond to the press of the Show Actions button.
	 * 
	 * @param   event  
	 */
	public void actionPerformed(ActionEvent event) {
		
		ToggleMacroScreenCommand command = new ToggleMacroScreenCommand((MacroScreenModel) getModel());
		// The command is created just above, so it is never null; only canExecute can stop the
		// toggle.
		if (command == null || !command.canExecute())
			return;
		
		IWorkbenchPart part = (IWorkbenchPart) getViewer().getProperty("vmedesignpage");
		// The command stack comes from the design page. Running the command through it lets the
		// toggle be undone.
		CommandStack stack = part.getAdapter(CommandStack.class);
		stack.execute(command);
	}

	/**
	 * Convenience to get the MacroScreenModel of this edit part.
	 * 
	 * @return  macro screen model
	 */
	public MacroScreenModel getScreenModel() {
		return (MacroScreenModel) getModel();
	}

	/**
	 * Convenience to get the MacroScreenFigure of this edit part.
	 * 
	 * @return  macro screen figure
	 */
	public MacroScreenFigure getScreenFigure() {
		return (MacroScreenFigure) getFigure();
	}

	/**
	 * Returns the actions to show, limited by the preferences unless all actions are shown,
	 * plus a details entry when actions are hidden or there are none.
	 * 
	 * @return  children
	 */
	protected List getModelChildren() {
		MacroActionModel[] actionModels = getScreenModel().getActions();
		if (actionModels == null)
			actionModels = new MacroActionModel[0];

		int max = actionModels.length;

		// A negative stored maximum falls back to 5. A maximum of 0 shows no actions, only the
		// details entry.
		if (HatsPlugin.getDefault().getPreferenceStore().getBoolean("restrictScreenActions")) {
			max = HatsPlugin.getDefault().getPreferenceStore().getInt("maxScreenActions");
			if (max < 0)
				max = 5;
		}
		// A show actions value of 2 lifts the preference limit so every action is listed.
		if (getScreenModel().getShowActions() == 2) {
			max = actionModels.length;
		}
		List ret = new ArrayList();
		for (int i = 0; i < actionModels.length && i < max; i++)
			ret.add(actionModels[i]);
		// The details entry is added when actions are cut off by the limit, or as a placeholder
		// when there are none.
		if (actionModels.length > max || actionModels.length == 0)
			ret.add(new MacroActionsDetails(getScreenModel()));
		return ret;
	}

	public IFigure getContentPane() {
		return getScreenFigure().getActionsFigure();
	}

	// MacroScreenLayoutEditPolicy class
	//	Supplies a getConstraintFor method using constraints entirely from the model.
	protected class MacroScreenLayoutEditPolicy extends ConstrainedLayoutEditPolicy {
		protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
			// Returning null means dragging a child action cannot change its constraint.
			return null;
		}

		protected EditPolicy createChildEditPolicy(EditPart child) {
			if (child instanceof MacroActionEditPart) {
				return new MacroActionSelectionEditPolicy();
			} else if (child instanceof MacroActionsDetailsEditPart) {
				return new MacroActionDetailsSelectionEditPolicy();
			} else {
				return super.createChildEditPolicy(child);
			}
		}

		protected Command getCreateCommand(CreateRequest request) {
			return null;
		}

		public Object getConstraintFor(Point p) {
			return new Rectangle(p, new Dimension(-1, -1));
		}

		public Object getConstraintFor(Rectangle r) {
			return new Rectangle(r);
		}
		
	}

	/**
	 * Allow this class to respond to changes in the preference for number of actions to display.
	 */
	public void propertyChange(org.eclipse.jface.util.PropertyChangeEvent event) {
		// Children are refreshed only when the screen has actions; a screen with none just shows
		// the details entry, whatever the limit.
		if (event.getProperty().equals("maxScreenActions")
			|| event.getProperty().equals("restrictScreenActions")) {
			if (getScreenModel().hasActions())
				refreshChildren();
		}
	}

	// try to create a screen image for this VME screen properties.
	protected void updateFigureTooltip() {
		// Any earlier tooltip image is disposed before a new one is made, so each rebuild does not
		// keep an SWT image alive.
		disposeScreenImage();
		Image image = null;
		try {
			IProject project = (IProject) getViewer().getProperty("project");
			HostScreen hostScreen = VmeUtils.getAssociatedHostScreen(getScreenModel(), project);
			if (hostScreen != null) {
				HostScreenImageFactory factory =
					new HostScreenImageFactory(hostScreen);
				image = factory.create(Display.getDefault(), 8 /* for now use fixed zoom */
				);
			}
		} catch (Exception ex) {

		}
		if (image != null) {
			Label label = new Label(image);
			label.setBorder(new LineBorder(Display.getDefault().getSystemColor(SWT.COLOR_BLACK), 1));
			figure.setToolTip(label);
		} else { // use default tool tip
			Label label = new Label (Messages.getString("MacroScreenFigure.tooltip_no_screen_capture",
				getScreenModel().getName()));
			label.setBorder(new MarginBorder (2));
			figure.setToolTip(label);
		}
	}

	public void removeNotify() {
		super.removeNotify();
		// The tooltip image is an SWT resource and is disposed when the part leaves the viewer.
		disposeScreenImage();
	}

	public void disposeScreenImage() {
		try {
			if (figure != null && figure instanceof MacroScreenFigure) {
				IFigure tooltip = figure.getToolTip();
				if (tooltip != null && tooltip instanceof Label) {
					Label label = (Label) tooltip;
					if (label.getIcon() != null && !label.getIcon().isDisposed()) {
						label.getIcon().dispose();
					}
				}
			}
		} catch (Exception ex) {
			//Ignore
		}
	}
	
	public void showPlaybackHighlight() {
		getFigure().setBackgroundColor(ColorManager.getInstance(Display.getDefault()).
				getColor(13, 192, 13));
	}
	
	public DragTracker getDragTracker(Request req) {
       return new VmeDragEditPartsTracker(this);
   }
}
