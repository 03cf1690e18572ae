/*
 * Lets the user change the position of a selected next-screen link among its source screen's
 * outgoing links. The action is enabled only when exactly one link edit part is selected and its
 * source has more than one outgoing link. run shows an input dialog holding the current order,
 * checked by OrderValidator against the range 1 to the link count. It executes a
 * ReorderRelationshipCommand only when the entered text differs from the original.
 */
package com.ibm.hats.vme.actions;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.commands.ReorderRelationshipCommand;
import com.ibm.hats.vme.editparts.NextScreenRelationshipEditPart;
import com.ibm.hats.vme.model.NextScreenRelationshipModel;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchPart;

public class ReorderAction extends SelectionAction {
	
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public ReorderAction(IWorkbenchPart part) {
		super(part);
	}

	protected boolean calculateEnabled() {
		boolean enabled = false;
		List objects = getSelectedObjects();
		if (objects.size() == 1 && objects.get(0) instanceof NextScreenRelationshipEditPart) {
			if (showAction(objects.get(0))) {
				enabled = true;
			} 
		}
		return enabled;
	}

	/**
	 * A single outgoing link has nothing to reorder, so the action needs at least two.
	 */
	private boolean showAction(Object object) {
		boolean showReorder = false;
		Object model = ((EditPart) object).getModel();
		if (model instanceof NextScreenRelationshipModel) {
			NextScreenRelationshipModel link = (NextScreenRelationshipModel) model;
			int outgoingLinks = link.getSource().getOutgoingNextScreenRelationshipModels().size();
			if (outgoingLinks > 1) {
				showReorder = true;
			}
		}
		return showReorder;
	}

	protected void init() {
		super.init();
		setText(Messages.getString("ReorderAction.0")); //$NON-NLS-1$
		setToolTipText(Messages.getString("ReorderAction.0")); //$NON-NLS-1$
		setId("com.ibm.hats.vme.reorder"); //$NON-NLS-1$
		// Enabled starts as true, but calculateEnabled recomputes it from the selection.
		setEnabled(true);
	}

	public void run() {
		GraphicalViewer viewer = getWorkbenchPart().getAdapter(GraphicalViewer.class);

		if (getSelection() instanceof IStructuredSelection) {
			Object obj = ((IStructuredSelection) getSelection()).getFirstElement();
			if (obj instanceof NextScreenRelationshipEditPart) {
				Object model = ((EditPart) obj).getModel();
				if (model instanceof NextScreenRelationshipModel) {
					NextScreenRelationshipModel link = (NextScreenRelationshipModel) model;
					String order = new Integer(link.getOrder()).toString();
					// The link count is the highest valid order; with 3 outgoing links, 1 to 3 are
					// accepted.
					int lastOrder = link.getSource().getOutgoingNextScreenRelationshipModels().size();
					InputDialog dialog = new InputDialog(viewer.getControl().getShell(), 
											Messages.getString("ReorderAction.2"),  //$NON-NLS-1$
											Messages.getString("ReorderAction.3", lastOrder+""),  //$NON-NLS-1$ //$NON-NLS-2$
											order, new OrderValidator(lastOrder));
					if (dialog.open() == Window.OK) {
						String newValue = dialog.getValue();
						// The value is compared as text against the original, so resubmitting the
						// same text issues no command.
						if (!newValue.equals(order)) {
							// Parsing cannot fail here because the validator already rejected
							// non-numbers.
							ReorderRelationshipCommand cmd = new ReorderRelationshipCommand(link, new Integer(newValue));
							execute(cmd);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns null for valid input and an error message otherwise. With highestOrder 3, "0" and
	 * "4" get the range message, "abc" gets the number message, and "2" passes.
	 */
	public class OrderValidator implements IInputValidator {
		
		int highestOrder;
		
		public OrderValidator(int highestOrder){
			this.highestOrder = highestOrder;
		}
		
		public String isValid(String newValue) {
			String errorMsg = null;
			try {
				int newOrder = new Integer(newValue);
				if ((newOrder <= 0) || (newOrder > this.highestOrder)) {
					errorMsg = Messages.getString("ReorderAction.5", this.highestOrder+""); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} catch (NumberFormatException e) {
				errorMsg = Messages.getString("ReorderAction.6"); //$NON-NLS-1$
			}
			return errorMsg;
		}
	}

}
