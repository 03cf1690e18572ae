/*
 * Moves each selected action one position later in its screen's action list and applies the new
 * order as one labeled command on the design page's command stack. After the move it may switch
 * the screen's show-actions value from 1 to 2, then refreshes the page's selection actions. The
 * action is disabled when one screen is not selected, or when any selected action is already last,
 * so each move has a slot below it.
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
 * Handles moving of actions down.
 */
public class MacroActionMoveDownAction extends AbstractMacroActionAction {
    private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

    public MacroActionMoveDownAction(IWorkbenchPart part) {
        super(part);
        setText(Messages.getString("MacroActionMoveDownAction.caption")); //$NON-NLS-1$
        setId("com.ibm.hats.vme.moveDownScreenAction"); //$NON-NLS-1$
        setImageDescriptor(HatsPlugin.getImageDescriptor("images/move_down.gif")); //$NON-NLS-1$
    }

    public void run() {
        // Zero marks "not set yet". A real value is always j + 1, which is at least 1.
        int lowestAction = 0;
        MacroActionModel[] selectedActionModels = getSelectedActionModels();
        if (selectedActionModels.length > 0) {
            // The list is cloned so that the live list is only changed by executing the command.
            MacroActionModel[] macroActions = selectedActionModels[0].getScreenModel().getActions().clone();
            selectedActionModels = orderSelectedObjects(selectedActionModels, macroActions);
            // Walks the selected array from its end. The first swap done records lowestAction.
            for (int i = selectedActionModels.length - 1; i >= 0; i--) {
                for (int j = 0; j < macroActions.length; j++) {
                    // Matching uses identity of the underlying HOD action, not of the model
                    // object.
                    if (macroActions[j].getHodMacroAction() == selectedActionModels[i].getHodMacroAction()) {
                        // j + 1 is in range because calculateEnabled disables this action when any
                        // selection is the last entry.
                        MacroActionModel actionToSwap = macroActions[j + 1];
                        macroActions[j + 1] = macroActions[j];
                        macroActions[j] = actionToSwap;
                        //Keep track so that we can see if showActions needs to be updated later
                        if (lowestAction == 0) {
                            // Example: if the first swap moves an action from index 4 to 5,
                            // lowestAction becomes 5.
                            lowestAction = j + 1;
                        }
                        // Without the break, the inner loop would find the same action again at j
                        // + 1 and keep pushing it to the end.
                        break;
                    }
                }
            }
            VmeDesignPage page = (VmeDesignPage) getWorkbenchPart();
            VmeEditor editor = page.getVmeEditor();
            
            MacroScreenModel screenModel = selectedActionModels[0].getScreenModel();
            SetScreenActionsCommand command = new SetScreenActionsCommand(screenModel, macroActions, false);
            command.setLabel(Messages.getString("MacroActionMoveDownAction.caption"));
            editor.getDesignPage().getCommandStack().execute(command);

            // Switch the show-actions mode from 1 to 2 once a moved action reaches the configured maximum
            int max = HatsPlugin.getDefault().getPreferenceStore().getInt("maxScreenActions");
            // The mode changes only when it is 1 and the recorded new index reaches the preference
            // value.
            if (screenModel.getShowActions() == 1 && lowestAction >= max) {
                screenModel.setShowActions(2);
            }

            // Positions changed, so enablement of the move actions is recalculated.
            page.updateSelectionActions();
        }
    }

    protected boolean canHandleMultipleActions() {
        return true;
    }

    protected boolean calculateEnabled() {
        // Disabled when any selected action's HOD action is the screen's last one.
        boolean enabled = oneMacroScreensSelected();
        MacroActionModel[] selectedActionModels = getSelectedActionModels();
        if (enabled && selectedActionModels.length > 0) {
            MacroActionModel[] macroActions = selectedActionModels[0].getScreenModel().getActions();
            for (int i = selectedActionModels.length - 1; i >= 0; i--) {
                if (macroActions[macroActions.length - 1].getHodMacroAction() == selectedActionModels[i].getHodMacroAction()) {
                    enabled = false;
                }
            }
        }
        return enabled;
    }


}
