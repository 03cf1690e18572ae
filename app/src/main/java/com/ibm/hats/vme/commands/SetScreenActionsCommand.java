/*
 * Replaces a macro screen's action list as an undoable GEF command, and can also merge the extract
 * and prompt definitions carried by the new actions into the macro-wide tables. The constructor
 * snapshots the screen's current actions and the macro's extracts and prompts tables. execute sets
 * the new actions. When handler updating is on, it then builds cloned tables in modifyHandlers and
 * publishes only the tables that some new action touched. undo restores the snapshots under the
 * same flags, and redo reruns execute.
 */
package com.ibm.hats.vme.commands;

import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.hats.util.OrderedHashtable;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroExtractActionModel;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroPromptActionModel;
import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.gef.commands.Command;

public class SetScreenActionsCommand extends Command
{
	private MacroScreenModel screenModel;
	private MacroActionModel[] newActions;
	private MacroActionModel[] oldActions;
	private OrderedHashtable oldExtractsInfo;
	private OrderedHashtable newExtractsInfo;
	private OrderedHashtable oldPromptsInfo;
	private OrderedHashtable newPromptsInfo;
	private MacroModel macroModel;
	private boolean extractsChanged = false;
	private boolean promptsChanged = false;
	private boolean updateHandlers;

	/**
	 * The snapshots are taken here, when the command is built, so undo restores the state as it
	 * was at construction rather than at execute time.
	 */
	public SetScreenActionsCommand(MacroScreenModel screenModel, MacroActionModel[] actionModels, boolean updateHandlers)
	{
		super(Messages.getString("SetScreenActionsCommand.command"));
		this.screenModel = screenModel;
		this.newActions = actionModels;
		this.updateHandlers = updateHandlers;
		
		this.macroModel = this.screenModel.getMacroModel();
		
		this.oldActions = this.screenModel.getActions();
		
		this.oldExtractsInfo = this.macroModel.getExtractsInfo();
		this.oldPromptsInfo = this.macroModel.getPromptsInfo();
	}

	/**
	 * Leaves screenModel null, so canExecute reports false for a command built this way.
	 */
	public SetScreenActionsCommand(String name)
	{
		super(name);
	}

	public boolean canExecute()
	{
		return screenModel != null;
	}

	public boolean canUndo()
	{
		return true;
	}
	
	public void execute()
	{
		this.screenModel.setProperty("actions", newActions);
		
		// The changed flags are set only inside modifyHandlers, so with updateHandlers false
		// neither macro table is touched.
		if (this.updateHandlers){
			modifyHandlers();
			
			if (this.extractsChanged){
				this.macroModel.setProperty("extracts", newExtractsInfo);
			}
			
			if (this.promptsChanged){
				this.macroModel.setProperty("prompts", newPromptsInfo);
			}
		}
	}
	
	private void modifyHandlers(){
		// Edits go to clones of the live tables, read at execute time, so a redo merges into
		// whatever tables are current then.
		newExtractsInfo = (OrderedHashtable)((this.macroModel.getExtractsInfo())).clone();
		newPromptsInfo = (OrderedHashtable)((this.macroModel.getPromptsInfo())).clone();
		
		for (int i=0; i<newActions.length; i++){
			if (newActions[i] instanceof MacroExtractActionModel){
				MacroExtractActionModel mae = (MacroExtractActionModel)newActions[i];
				String extractName = ((MacroActionExtract)mae.getHodMacroAction()).getName();
				// A name already present goes through replace and a new name is appended with put.
				// Example: if the new actions hold extracts A and B and only A exists, A's info is
				// replaced and B is added.
				if (newExtractsInfo.containsKey(extractName)){
					newExtractsInfo.replace(extractName, extractName, mae.getExtractInfo());
				}
				else{
					newExtractsInfo.put(extractName, mae.getExtractInfo());
				}
				// This is set for every extract action seen, even if its info is unchanged, and it
				// is never cleared afterwards.
				extractsChanged = true;
			}
			if (newActions[i] instanceof MacroPromptActionModel){
				MacroPromptActionModel map = (MacroPromptActionModel)newActions[i];
				String promptName = ((MacroActionPrompt)map.getHodMacroAction()).getName();
				if (newPromptsInfo.containsKey(promptName)){
					newPromptsInfo.replace(promptName, promptName, map.getPromptInfo());
				}
				else{
					newPromptsInfo.put(promptName, map.getPromptInfo());
				}
				promptsChanged = true;
			}
		}
	}

	public void redo()
	{
		execute();
	}

	public void undo()
	{
		// The old array captured in the constructor goes back in place, whatever execute stored.
		this.screenModel.setProperty("actions", oldActions);
		
		if (this.updateHandlers){
			if (this.extractsChanged){
				this.macroModel.setProperty("extracts", oldExtractsInfo);
			}
			
			if (this.promptsChanged){
				this.macroModel.setProperty("prompts", oldPromptsInfo);
			}
		}
	}
}
