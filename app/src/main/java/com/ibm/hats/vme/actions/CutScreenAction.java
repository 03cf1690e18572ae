package com.ibm.hats.vme.actions;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.commands.DeleteMacroScreenCommand;
import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Copies the selected screens to the clipboard, then deletes them (with their relationships) as
 * one undoable command.
 */
public class CutScreenAction extends CopyScreenAction {

	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public CutScreenAction(IWorkbenchPart part) {
		super(part);
	}

	protected void init() {
		super.init();
		setText(GEFMessages.CutAction_Label);
		setToolTipText(GEFMessages.CutAction_Tooltip);
		setId(ActionFactory.CUT.getId());
		setActionDefinitionId("org.eclipse.ui.edit.cut"); //$NON-NLS-1$
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_CUT));
		setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_TOOL_CUT_DISABLED));
		setEnabled(false);
	}

	public void run() {
		MacroScreenModel[] models = getSelectedScreenModels();
		if (models.length == 0) {
			return;
		}
		// Copied first, so if the copy throws, nothing has been deleted.
		copyToClipboard(models);
		CompoundCommand cmd = new CompoundCommand(Messages.getString("CutScreenAction.command_label")); //$NON-NLS-1$
		for (int i = 0; i < models.length; i++) {
			// One delete per screen, collected into one compound so a single undo brings all of
			// them back.
			cmd.add(new DeleteMacroScreenCommand(models[i]));
		}
		// execute runs the compound on the part's command stack, which makes the cut undoable.
		execute(cmd);
	}
}
