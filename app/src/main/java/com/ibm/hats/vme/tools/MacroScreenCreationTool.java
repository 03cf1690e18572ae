/*
 * Adds a macro screen through a creation tool that first runs an AddScreenWizard and, on OK, puts
 * the wizard's screen model into the pending add-screen command at the placed position.
 * Relationship commands built from the wizard's references are bundled with the add command so
 * they run together. The new screen's actions, including those nested in if actions, are walked to
 * record extract and prompt info in copies of the macro's tables, which are written back only when
 * changed. The command then runs through the inherited creation step, and the layout is optionally
 * reset afterward.
 */
package com.ibm.hats.vme.tools;

import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.hats.util.OrderedHashtable;
import com.ibm.hats.vme.actions.ResetLayoutAction;
import com.ibm.hats.vme.commands.AddMacroScreenCommand;
import com.ibm.hats.vme.editor.VmeDesignPage;
import com.ibm.hats.vme.misc.ScreenRelationshipReference;
import com.ibm.hats.vme.misc.VmeUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroExtractActionModel;
import com.ibm.hats.vme.model.MacroIfActionModel;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroPromptActionModel;
import com.ibm.hats.vme.model.MacroScreenModel;
import com.ibm.hats.vme.wizards.AddScreenWizard;
import com.ibm.hats.vme.wizards.AddScreenWizardDialog;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.PlatformUI;

public class MacroScreenCreationTool extends CreationTool {

  private static final String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
  
  /**
   * These flags are set by modifyHandlers when any extract or prompt action is found, and
   * performCreation reads them to decide which tables to store.
   */
  private boolean extractsChanged = false;
  private boolean promptsChanged = false;
  
  public MacroScreenCreationTool() {
    super();
  }

  public MacroScreenCreationTool(CreationFactory factory) {
    super(factory);
  }
  

  protected void performCreation(int button) {
    VmeDesignPage designPage = (VmeDesignPage) getCurrentViewer().getProperty("vmedesignpage"); //$NON-NLS-1$
    
    AddScreenWizard wiz = new AddScreenWizard(designPage.getVmeEditor());
    AddScreenWizardDialog dialog = new AddScreenWizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wiz);
    dialog.setPageSize(1024, 560);
    // Nothing is created when the wizard is cancelled; the inherited creation step runs only on
    // OK.
    if (dialog.open() == Window.OK) {
      if (getCurrentCommand() instanceof CompoundCommand) {
    	CompoundCommand cc = (CompoundCommand)getCurrentCommand();
        // Only a compound whose first command adds a macro screen is altered; otherwise the
        // current command runs unchanged.
        if (cc.getCommands().size() > 0 && cc.getCommands().get(0) instanceof AddMacroScreenCommand) {
          AddMacroScreenCommand currentCommand = (AddMacroScreenCommand) cc.getCommands().get(0);
          MacroScreenModel currentMacroScreenModel = currentCommand.getMacroScreenModel();
          MacroScreenModel newMacroScreenModel = wiz.getMacroScreenModel();
          // The wizard's model takes the coordinates of the placeholder screen in the command, so
          // the screen appears where it was placed.
          newMacroScreenModel.setPosition(currentMacroScreenModel.getX(), currentMacroScreenModel.getY());
          currentCommand.setMacroScreenModel(newMacroScreenModel);
          
          ScreenRelationshipReference[] refs = wiz.getScreenRelationshipReferences();
          if (refs != null && refs.length > 0) {
            CompoundCommand c = VmeUtils.createAddScreenRelationshipCommand(refs, designPage.getVmeEditor().getMacroModel(), newMacroScreenModel);
  
		    // A non-empty relationship command replaces the current command with a new compound
		    // holding the add command followed by it, so the screen is added before its
		    // relationships.
		    if (c != null && !c.isEmpty()) {
		    	CompoundCommand finalCommand = new CompoundCommand();
		    	finalCommand.add(currentCommand);
		    	finalCommand.add(c);
		    	setCurrentCommand(finalCommand);
		    }
		  }
          
          MacroModel macroModel = newMacroScreenModel.getMacroModel();
          // Edits go into clones, and the model receives them only through setProperty below.
          OrderedHashtable newExtractsInfo = (OrderedHashtable)macroModel.getExtractsInfo().clone();
          OrderedHashtable newPromptsInfo = (OrderedHashtable)macroModel.getPromptsInfo().clone();
          

          modifyHandlers(newMacroScreenModel.getActions(), newExtractsInfo, newPromptsInfo);

          if (promptsChanged) macroModel.setProperty("prompts", newPromptsInfo); //$NON-NLS-1$
          if (extractsChanged) macroModel.setProperty("extracts", newExtractsInfo); //$NON-NLS-1$
        }
      }
 
      // Executes the current command, which may be the combined one set above.
      super.performCreation(button);

      // Runs after creation so the new screen is part of the reset layout.
      if (wiz.getResetLayout()) {
        new ResetLayoutAction(designPage, false, true, true).run();
      }
    }      
  }

	/**
	 * Recursion covers the true and false branches of if actions, so nested extracts and prompts
	 * are recorded too; a name already in a table is updated through replace, a new one is put.
	 */
	private void modifyHandlers(MacroActionModel[] newMacroActionModels, OrderedHashtable newExtractsInfo, OrderedHashtable newPromptsInfo) {
		for (int i = 0; i < newMacroActionModels.length; i++) {
			if (newMacroActionModels[i] instanceof MacroIfActionModel) {
				MacroIfActionModel mia = (MacroIfActionModel) newMacroActionModels[i];
				modifyHandlers(mia.getTrueActionModels(), newExtractsInfo, newPromptsInfo);
				modifyHandlers(mia.getFalseActionModels(), newExtractsInfo, newPromptsInfo);
			}
			if (newMacroActionModels[i] instanceof MacroExtractActionModel) {
				MacroExtractActionModel mae = (MacroExtractActionModel) newMacroActionModels[i];
				String extractName = ((MacroActionExtract) mae.getHodMacroAction()).getName();
				if (newExtractsInfo.containsKey(extractName)) {
					newExtractsInfo.replace(extractName, extractName, mae.getExtractInfo());
				}
				else {
					newExtractsInfo.put(extractName, mae.getExtractInfo());
				}
				extractsChanged = true;
			}
 			if (newMacroActionModels[i] instanceof MacroPromptActionModel) {
 				MacroPromptActionModel map = (MacroPromptActionModel) newMacroActionModels[i];
				String promptName = ((MacroActionPrompt) map.getHodMacroAction()).getName();
				if (newPromptsInfo.containsKey(promptName)) {
					newPromptsInfo.replace(promptName, promptName, map.getPromptInfo());
				}
				else {
					newPromptsInfo.put(promptName, map.getPromptInfo());
				}
				promptsChanged = true;
			}
		}
	}

  /**
   * Builds a plain CreateRequest bound to this tool's factory.
   */
  protected Request createTargetRequest() {
    CreateRequest request = new CreateRequest();
    request.setFactory(getFactory());
    return request;
  }
}
