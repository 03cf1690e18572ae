/*
 * Renames one selected macro screen. calculateEnabled allows exactly one selected
 * MacroScreenEditPart. run asks for the new name in an InputDialog checked against the macro
 * model, then executes a RenameMacroScreenCommand on the part's command stack.
 */
package com.ibm.hats.vme.actions;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.commands.RenameMacroScreenCommand;
import com.ibm.hats.vme.editparts.MacroEditPart;
import com.ibm.hats.vme.editparts.MacroScreenEditPart;
import com.ibm.hats.vme.misc.MacroScreenNameInputValidator;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroScreenModel;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

public class RenameAction extends SelectionAction {
	
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Rename an existing screen.
	 * 
	 * @param part
	 */
	public RenameAction(IWorkbenchPart part) {
		super(part);
	}

	@Override
	protected boolean calculateEnabled() {
		boolean enabled = false;
		List objects = getSelectedObjects();
		// A selection of two screens, or of one relationship, leaves the action disabled; an empty
		// list has size 0 and also gives false.
		if (objects.size() == 1 && objects.get(0) instanceof MacroScreenEditPart) {
			enabled = true;
		}

		return enabled;
	}

	/**
	 * Setting enabled to true here is overridden later by calculateEnabled.
	 */
	protected void init() {
		super.init();
		// The ellipsis shows that a dialog opens before anything changes.
		setText(GEFMessages.RenameAction_Label + "..."); //$NON-NLS-1$
		setToolTipText(GEFMessages.RenameAction_Tooltip);
		setId(ActionFactory.RENAME.getId());
		setEnabled(true);
	}

	public void run() {
		// The viewer's contents must be a MacroEditPart whose model is a MacroModel, or the casts
		// throw ClassCastException. The model is needed only for the name validator.
		GraphicalViewer viewer = getWorkbenchPart().getAdapter(GraphicalViewer.class);
		MacroEditPart macroEditPart = (MacroEditPart) viewer.getContents();
		MacroModel macroModel = (MacroModel) macroEditPart.getModel();

		if (getSelection() instanceof IStructuredSelection) {
			// Only the first element is used; calculateEnabled has already limited the selection
			// to one screen part.
			Object obj = ((IStructuredSelection) getSelection()).getFirstElement();
			if (obj instanceof MacroScreenEditPart) {
				Object model = ((EditPart) obj).getModel();
				if (model instanceof MacroScreenModel) {
					MacroScreenModel screenModel = (MacroScreenModel) model;
					
					String screenName = screenModel.getName();
					// The validator gets the macro model and the current name, and JFace keeps OK
					// disabled while it reports an error for the typed text. The current name is
					// also the dialog's starting value.
					InputDialog dialog = new InputDialog(viewer.getControl().getShell(), 
							Messages.getString("RenameAction.0"), Messages.getString("RenameAction.1", screenName), //$NON-NLS-1$ //$NON-NLS-2$
							screenName, new MacroScreenNameInputValidator(macroModel, screenName));
					if (dialog.open() == Window.OK) {
						String newName = dialog.getValue();
						// An unchanged name adds no command, so nothing empty reaches the undo
						// stack.
						if (!newName.equals(screenName)) {
							RenameMacroScreenCommand cmd = new RenameMacroScreenCommand(screenModel, newName);
							execute(cmd);
						}
					}
				}

			}
		}
		

	}

}
