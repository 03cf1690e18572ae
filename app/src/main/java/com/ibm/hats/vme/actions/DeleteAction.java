/*
 * Decides one rule in two places: calculateEnabled and run both ask whether the selection holds
 * only macro actions. If so, the delete goes to the action registered under REMOVE_ACTION_ID. Any
 * other selection goes to createDeleteCommand, whose CompoundCommand run executes on the part's
 * command stack.
 */
package com.ibm.hats.vme.actions;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.commands.DeleteMacroScreenCommand;
import com.ibm.hats.vme.commands.DeleteRelationshipCommand;
import com.ibm.hats.vme.editparts.MacroActionEditPart;
import com.ibm.hats.vme.editparts.MacroScreenEditPart;
import com.ibm.hats.vme.editparts.NextScreenRelationshipEditPart;
import com.ibm.hats.vme.model.MacroScreenModel;
import com.ibm.hats.vme.model.NextScreenRelationshipModel;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Deletes the selected screens and relationships as one undoable command. When only macro
 * actions are selected, the delete is handed to the remove action of the page, which also takes
 * care of their handlers.
 */
public class DeleteAction extends SelectionAction {

	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/** Id of the action that removes macro actions. */
	private static final String REMOVE_ACTION_ID = "com.ibm.hats.vme.removeScreenAction"; //$NON-NLS-1$

	public DeleteAction(IWorkbenchPart part) {
		super(part);
	}

	/**
	 * Registers under the workbench DELETE id and the standard delete command id, so the global
	 * Delete key and Edit menu entry reach this action; it starts disabled until the selection is
	 * first evaluated.
	 */
	protected void init() {
		super.init();
		setText(GEFMessages.DeleteAction_Label);
		setToolTipText(GEFMessages.DeleteAction_Tooltip);
		setId(ActionFactory.DELETE.getId());
		setActionDefinitionId("org.eclipse.ui.edit.delete"); //$NON-NLS-1$
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE_DISABLED));
		setEnabled(false);
	}

	/**
	 * The enabled state must agree with run. For macro actions only, it copies the remove action's
	 * own enabled state; otherwise it is true only when createDeleteCommand finds a relationship
	 * or screen to delete.
	 */
	protected boolean calculateEnabled() {
		if (onlyMacroActionsSelected()) {
			IAction remove = getRemoveAction();
			return remove != null && remove.isEnabled();
		}
		return createDeleteCommand() != null;
	}

	/**
	 * An empty or null selection gives false, so it falls through to createDeleteCommand and
	 * disables the action. A mixed selection, e.g. one macro action and one screen, also gives
	 * false. The screen is then deleted, and the macro action, which matches neither loop there,
	 * is left alone.
	 */
	private boolean onlyMacroActionsSelected() {
		List objects = getSelectedObjects();
		if (objects == null || objects.isEmpty()) {
			return false;
		}
		for (int i = 0; i < objects.size(); i++) {
			if (!(objects.get(i) instanceof MacroActionEditPart)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Null when the part offers no ActionRegistry adapter or nothing is registered under that id;
	 * both callers then treat the delete as unavailable.
	 */
	private IAction getRemoveAction() {
		Object registry = getWorkbenchPart().getAdapter(org.eclipse.gef.ui.actions.ActionRegistry.class);
		if (registry instanceof org.eclipse.gef.ui.actions.ActionRegistry) {
			return ((org.eclipse.gef.ui.actions.ActionRegistry) registry).getAction(REMOVE_ACTION_ID);
		}
		return null;
	}

	/**
	 * The command deleting the selected relationships and screens (relationships first, so that
	 * undo restores the screens before their links); null when nothing deletable is selected.
	 */
	protected CompoundCommand createDeleteCommand() {
		List objects = getSelectedObjects();
		if (objects == null || objects.isEmpty()) {
			return null;
		}
		CompoundCommand cmd = new CompoundCommand(Messages.getString("DeleteAction.command_label")); //$NON-NLS-1$
		for (int i = 0; i < objects.size(); i++) {
			Object o = objects.get(i);
			if (o instanceof NextScreenRelationshipEditPart) {
				cmd.add(new DeleteRelationshipCommand((NextScreenRelationshipModel) ((EditPart) o).getModel()));
			}
		}
		for (int i = 0; i < objects.size(); i++) {
			Object o = objects.get(i);
			if (o instanceof MacroScreenEditPart) {
				cmd.add(new DeleteMacroScreenCommand((MacroScreenModel) ((EditPart) o).getModel()));
			}
		}
		// A selection with no relationship or screen parts leaves cmd empty and gives null rather
		// than an empty command.
		return cmd.isEmpty() ? null : cmd;
	}

	/**
	 * run repeats the checks of calculateEnabled instead of trusting the last enabled state, so a
	 * stale state runs nothing.
	 */
	public void run() {
		if (onlyMacroActionsSelected()) {
			IAction remove = getRemoveAction();
			if (remove != null && remove.isEnabled()) {
				remove.run();
			}
			return;
		}
		CompoundCommand cmd = createDeleteCommand();
		if (cmd != null) {
			execute(cmd);
		}
	}
}
