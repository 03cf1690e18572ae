/*
 * Moves each selected action one position earlier in its screen's action list and applies the new
 * order as one labeled command on the design page's command stack. After the move it sets the
 * screen's show-actions value to 2 and refreshes the page's selection actions. The action is
 * disabled when one screen is not selected, or when any selected action is already first, so each
 * move has a slot above it.
 */
package com.ibm.hats.vme.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.commands.SetScreenActionsCommand;
import com.ibm.hats.vme.editor.VmeDesignPage;
import com.ibm.hats.vme.editor.VmeEditor;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.ui.IWorkbenchPart;

/**
 * Handles moving of actions up.
 */
public class MacroActionMoveUpAction extends AbstractMacroActionAction {
    private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

    public MacroActionMoveUpAction(IWorkbenchPart part) {
        super(part);
        setText(Messages.getString("MacroActionMoveUpAction.caption")); //$NON-NLS-1$
        setId("com.ibm.hats.vme.moveUpScreenAction"); //$NON-NLS-1$
        setImageDescriptor(HatsPlugin.getImageDescriptor("images/move_up.gif")); //$NON-NLS-1$
    }

    public void run() {
        MacroActionModel[] selectedActionModels = getSelectedActionModels();
        if (selectedActionModels.length > 0) {
            // The list is cloned so that the live list is only changed by executing the command.
            MacroActionModel[] macroActions = selectedActionModels[0].getScreenModel().getActions().clone();
            selectedActionModels = orderSelectedObjects(selectedActionModels, macroActions);
            // Processes selections from first to last. For each one, the inner loop searches from
            // the end and matches on HOD action identity.
            for (int i = 0; i < selectedActionModels.length; i++) {
                for (int j = macroActions.length - 1; j >= 0; j--) {
                    if (macroActions[j].getHodMacroAction() == selectedActionModels[i].getHodMacroAction()) {
                        // j - 1 is in range because calculateEnabled disables this action when any
                        // selection is the first entry.
                        MacroActionModel actionToSwap = macroActions[j - 1];
                        macroActions[j - 1] = macroActions[j];
                        macroActions[j] = actionToSwap;
                        // Without the break, the downward search would find the action again at j
                        // - 1 and keep moving it to the top.
                        break;
                    }
                }
            }

            VmeDesignPage page = (VmeDesignPage) getWorkbenchPart();
            VmeEditor editor = page.getVmeEditor();

            MacroScreenModel screenModel = selectedActionModels[0].getScreenModel();
            SetScreenActionsCommand command = new SetScreenActionsCommand(screenModel, macroActions, false);
            command.setLabel(Messages.getString("MacroActionMoveUpAction.caption"));
            editor.getDesignPage().getCommandStack().execute(command);

            // Always set the show-actions mode to 2 after moving actions up
            screenModel.setShowActions(2);

            // Positions changed, so enablement of the move actions is recalculated.
            page.updateSelectionActions();
        }
    }

    protected boolean canHandleMultipleActions() {
        return true;
    }

    protected boolean calculateEnabled() {
        // Disabled when any selected action's HOD action is the screen's first one.
        boolean enabled = oneMacroScreensSelected();
        MacroActionModel[] selectedActionModels = getSelectedActionModels();
        if (enabled && selectedActionModels.length > 0 && oneMacroScreensSelected()) {
            MacroActionModel[] macroActions = selectedActionModels[0].getScreenModel().getActions();
            for (int i = 0; i < selectedActionModels.length; i++) {
                if (macroActions[0].getHodMacroAction() == selectedActionModels[i].getHodMacroAction()) {
                    enabled = false;
                }
            }
        }
        return enabled;
    }

}
