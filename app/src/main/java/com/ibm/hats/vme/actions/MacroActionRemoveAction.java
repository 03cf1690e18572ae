/*
 * Removes the selected actions from one macro screen as a single undoable compound command. Before
 * that, it offers to drop extract or prompt entries from the macro's tables when every action the
 * macro model matches to them is being deleted. run filters the screen's actions against the
 * selection and asks createDeleteHandlersCommands for the table commands. It then appends a
 * command that sets the filtered action list, so the table commands run first.
 * createDeleteHandlersCommands edits clones of the tables, using buildHandlersToDelete, which asks
 * the user per handler name and recurses into both branches of if-actions.
 */
package com.ibm.hats.vme.actions;

import com.ibm.hats.util.OrderedHashtable;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.commands.SetMacroExtractsInfoCommand;
import com.ibm.hats.vme.commands.SetMacroPromptsInfoCommand;
import com.ibm.hats.vme.commands.SetScreenActionsCommand;
import com.ibm.hats.vme.editor.VmeDesignPage;
import com.ibm.hats.vme.editor.VmeEditor;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.IHandlerActionModel;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroExtractActionModel;
import com.ibm.hats.vme.model.MacroIfActionModel;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroScreenModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Action to remove screen actions
 */
public class MacroActionRemoveAction extends AbstractMacroActionAction {
	
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public MacroActionRemoveAction(IWorkbenchPart part) {
		super(part);
		setText(Messages.getString("MacroActionRemoveAction.caption")); //$NON-NLS-1$
		setId("com.ibm.hats.vme.removeScreenAction");
	}

	@Override
	public void run() {
		GraphicalViewer viewer = getWorkbenchPart().getAdapter(GraphicalViewer.class);
		Shell shell = viewer.getControl().getShell();
		// The cast assumes the part is a VmeDesignPage; any other part type throws
		// ClassCastException here.
		VmeDesignPage page = (VmeDesignPage)getWorkbenchPart();
		VmeEditor editor = page.getVmeEditor();
		MacroActionModel[] selectedActionModels = getSelectedActionModels();
		if (selectedActionModels.length > 0) {
			// Every selected action is treated as belonging to the first one's screen;
			// calculateEnabled also requires oneMacroScreensSelected.
			MacroScreenModel screenModel = selectedActionModels[0].getScreenModel();
			CompoundCommand cmd = new CompoundCommand(Messages.getString("MacroActionRemoveAction.command")); //$NON-NLS-1$
			MacroActionModel[] macroActions = selectedActionModels[0].getScreenModel().getActions();
			List newActionModels = new ArrayList();
			//build a list of the macro actions that should still be applied (minus the removed actions)
			for (int i = 0; i < macroActions.length; i++) {
				boolean include = true;
				for (int j = 0; j < selectedActionModels.length; j++) {
					// Matching compares the underlying HOD action by identity rather than the
					// model objects, so a different model wrapping the same action still counts as
					// selected. Example: screen actions [A, B, C] with B selected gives
					// newActionModels [A, C].
					if (selectedActionModels[j].getHodMacroAction() == macroActions[i].getHodMacroAction()) {
						include = false;
						break;
					}
				}
				if (include) {
					newActionModels.add(macroActions[i]);
				}
			}
			//We make sure that we were not explicitly called when no action needed to be deleted
			if (newActionModels.size()!=macroActions.length){
				//we need to remove actions. We first remove related handlers (the
				//ones not shared) and then remove the actions.
				CompoundCommand deleteHandlers = createDeleteHandlersCommands(shell, screenModel, selectedActionModels);
				// The handler commands are added only when some table changed, and before the
				// action list is replaced.
				if (deleteHandlers.size()>0){
					cmd.add(deleteHandlers);
				}
				SetScreenActionsCommand command = new SetScreenActionsCommand(selectedActionModels[0].getScreenModel(), 
																		(MacroActionModel []) newActionModels.toArray(new MacroActionModel[newActionModels.size()]), false);
				command.setLabel(Messages.getString("MacroActionRemoveAction.command")); //$NON-NLS-1$
				cmd.add(command);
			}
			// Executing through the design page's command stack makes the handler removal and the
			// action removal one undo step.
			editor.getDesignPage().getCommandStack().execute(cmd);
		}
	}

	@Override
	protected boolean canHandleMultipleActions(){
		return true;
	}
	
	@Override
	protected boolean calculateEnabled() {
		return super.calculateEnabled() && oneMacroScreensSelected();
	}

	/**
	 * Callable on its own; it may open confirmation dialogs on the given shell and returns a
	 * compound command that is empty when nothing is to be removed.
	 */
	public static CompoundCommand createDeleteHandlersCommands(Shell shell, MacroScreenModel screenModel, MacroActionModel[] actionsToDelete){
		MacroModel macroModel = screenModel.getMacroModel();
		// The tables are cloned so the macro's own extracts and prompts stay unchanged until the
		// returned commands execute.
		OrderedHashtable extracts = (OrderedHashtable)macroModel.getExtractsInfo().clone();
		OrderedHashtable prompts = (OrderedHashtable)macroModel.getPromptsInfo().clone();
		
		boolean extractsChanged = false;
		boolean promptsChanged = false;
		
		CompoundCommand cmd = new CompoundCommand(Messages.getString("MacroActionRemoveAction.command")); //$NON-NLS-1$
		if (actionsToDelete.length>0){ 
			List handlersToDelete = buildHandlersToDelete(shell, actionsToDelete);
			if (handlersToDelete.size()>0){
				//we now remove the handlers that need to be removed and build the
				//commands accordingly
				for (int j = 0; j < handlersToDelete.size(); j++){
					IHandlerActionModel handler = (IHandlerActionModel)handlersToDelete.get(j);
					// Extract handlers are removed from the extracts table and any other handler
					// type from the prompts table, both keyed by the handler's name.
					if (handler instanceof MacroExtractActionModel){
						extracts.remove(handler.getName());
						extractsChanged = true;
					}else{
						prompts.remove(handler.getName());
						promptsChanged = true;
					}
				}
				// At most one set-command is created per table, holding all removals for that
				// table.
				if (extractsChanged){
					SetMacroExtractsInfoCommand command = new SetMacroExtractsInfoCommand(macroModel, extracts);
					cmd.add(command);
				}
				if (promptsChanged){
					SetMacroPromptsInfoCommand command = new SetMacroPromptsInfoCommand(macroModel, prompts);
					cmd.add(command);
				}
			}
		}
		return cmd;
	}

	/**
	 * Returns the handler actions the user agreed to remove, including those found inside
	 * if-action branches.
	 */
	private static List buildHandlersToDelete(Shell shell, MacroActionModel[] actionsToDelete) {
		List handlersToDelete = new java.util.ArrayList();
		if (actionsToDelete.length>0){
			// The macro model is taken from the first action, so all actions are expected to come
			// from the same macro.
			MacroModel macroModel = actionsToDelete[0].getScreenModel().getMacroModel();
			for (int j = 0; j < actionsToDelete.length; j++){
				if (actionsToDelete[j] instanceof IHandlerActionModel){
					String actionName = ((IHandlerActionModel)actionsToDelete[j]).getName();
					List matchingActions = macroModel.findMatchingActions((IHandlerActionModel)actionsToDelete[j]);
					List matchingActionsToDelete = macroModel.findMatchingActions(actionsToDelete, (IHandlerActionModel)actionsToDelete[j]);
					// Equal counts mean every matching use is in the delete set. Example: extract
					// "x" is used by 2 actions and only 1 is selected, so the counts are 2 and 1
					// and the handler is kept without asking.
					if (matchingActions.size() == matchingActionsToDelete.size()){
						// so we just found all. Also need to check that we didn't already prompt the user for this action
						boolean alreadyPrompted = false;
						// Only confirmed handlers enter the list, so a name the user declined is
						// asked about again when a later action carries it.
						for (int x = 0; x < handlersToDelete.size(); x++){
							if (((IHandlerActionModel)handlersToDelete.get(x)).getName().equals(actionName)){
								alreadyPrompted = true;
								break;
							}
						}
						if (!alreadyPrompted){
							// openQuestion returns true only when the user answers Yes.
							if (MessageDialog.openQuestion(shell, 
															Messages.getString("MacroActionRemoveAction.removingHandlerTitle"), //$NON-NLS-1$
															Messages.getString("MacroActionRemoveAction.removingHandler", actionName))){ //$NON-NLS-1$
								handlersToDelete.add(actionsToDelete[j]);
							}
						}
					}
				}else if (actionsToDelete[j] instanceof MacroIfActionModel){
					//for if-action, recurse to delete handlers in sub-actions too.
					MacroIfActionModel ifActionModel = (MacroIfActionModel)actionsToDelete[j];
					// The true and false branch actions are combined and searched recursively, and
					// their results are appended to this list.
					MacroActionModel[] combinedIfActions = MacroActionUtils.combineActionModels(ifActionModel.getTrueActionModels(), ifActionModel.getFalseActionModels());
					if (combinedIfActions.length > 0){
						handlersToDelete.addAll(buildHandlersToDelete(shell, combinedIfActions));
					}
				}
			}
		}
		return handlersToDelete;
	}

}
