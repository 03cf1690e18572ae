package com.ibm.hats.vme.tools;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.actions.MacroActionEditAction;
import com.ibm.hats.vme.commands.AddScreenActionsCommand;
import com.ibm.hats.vme.editor.VmeDesignPage;
import com.ibm.hats.vme.editor.VmeEditor;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.IHandlerActionModel;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroScreenModel;
import com.ibm.hats.vme.wizards.EditActionWizard;
import com.ibm.hats.vme.wizards.EditActionWizardDialog;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;

/**
 * A creation tool for adding actions to a macro screen. Before the actions are
 * created, an EditActionWizard asks the user for the action's input. Actions
 * that require a host screen are refused when no host screen is available.
 */
public class MacroActionCreationTool extends CreationTool {

  private static final String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

  /**
   * Only an AddScreenActionsCommand is handled; any other current command is dropped, so nothing
   * is created. The wizard opens before super.performCreation, so cancelling it leaves the model
   * untouched.
   */
  protected void performCreation(int button) {
    VmeDesignPage designPage = (VmeDesignPage) getCurrentViewer().getProperty("vmedesignpage"); //$NON-NLS-1$
    VmeEditor editor = designPage.getVmeEditor();

    if (getCurrentCommand() instanceof AddScreenActionsCommand) {

      AddScreenActionsCommand currentCommand = (AddScreenActionsCommand) getCurrentCommand();
      MacroScreenModel screenModel = currentCommand.getMacroScreenModel();

      // Only get the first new action model.
      MacroActionModel actionModel = currentCommand.getNewActionModels()[0];

      MacroActionContextInfo actionContextInfo = MacroActionContextInfo.newInstance(screenModel, editor);

      // This check runs before the wizard opens, so an action needing a host screen is refused
      // without asking the user for input.
      if (actionContextInfo.getHostScreen() == null && MacroActionUtils.requiresScreen(actionModel.getHodMacroAction().getClass())) {
        MessageDialog.openError(editor.getSite().getShell(), Messages.getString("MacroVariableDialog.errorTitle"), Messages.getString("MacroActionCreationTool.screenRequired")); //$NON-NLS-1$ //$NON-NLS-2$
        return;
      }

      // Set up the EditActionWizard to ask the user for the input.
      EditActionWizard wizard = new EditActionWizard(actionModel, actionContextInfo);
      wizard.setWindowTitle(Messages.getString("AddScreenActionWizard.windowTitle")); //$NON-NLS-1$
      wizard.setEnableValidation(false);
      EditActionWizardDialog dialog = new EditActionWizardDialog(editor.getSite().getShell(), wizard);

      // if the user pressed finish successfully, set the info
      // back in the actionModel
      if (dialog.open() == Window.OK) {
        // The wizard may return more actions than the single one it was given, and all of them
        // replace the command's new action models.
        MacroActionModel[] actionModels = wizard.getActionModels();
        if (actionModels != null && actionModels.length > 0) {
          CompoundCommand handlersCommands = new CompoundCommand(Messages.getString("MacroActionEditAction.command")); //$NON-NLS-1$
          for (int i = 0; i < actionModels.length; i++) {
            // Set the screenModel on the actionModel
	        actionModels[i].setScreenModel(screenModel);

            // collect the commands needed for handler actions
    		if (actionModels[i] instanceof IHandlerActionModel) {
    			// The same model is passed as both the old and the new handler action, and the
    			// cast assumes a CompoundCommand comes back.
    			CompoundCommand cc = (CompoundCommand) MacroActionEditAction .processHandlerActions(screenModel, (IHandlerActionModel) actionModels[i], (IHandlerActionModel) actionModels[i], false);
    			if (cc.size() > 0) {
    				handlersCommands.add(cc);
    		    }
            }
          }
  	  	
          // The handler commands are chained after the add command, so they run once the actions
          // are in the screen model.
          currentCommand.setNewActionModels(actionModels);
          if (handlersCommands.size() > 0) {
  	            currentCommand.chain(handlersCommands);
          }
          
          // If the wizard returns no actions, this is skipped and nothing is created even though
          // the user pressed Finish.
          super.performCreation(button);
        }
      }
    }
  }
}
