/*
 * Opens a wizard to edit the one selected screen action and, when the dialog ends with OK, applies
 * the result as a single compound command on the design page's command stack. For prompt and
 * extract actions, the edited action is swapped into every screen of the macro, including If
 * branches, and the macro-level prompt or extract info is moved from the old name to the new one.
 * If actions first reconcile their true and false branches through the properties page helper, and
 * then replace the If itself. Other actions just replace their entry in their own screen. Screen
 * action lists are rebuilt as new arrays and passed to SetScreenActionsCommand.
 */
package com.ibm.hats.vme.actions;

import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionCommWait;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActionSQLQuery;
import com.ibm.eNetwork.beans.HOD.MacroActionTrace;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.commands.SetMacroExtractInfoCommand;
import com.ibm.hats.vme.commands.SetMacroPromptInfoCommand;
import com.ibm.hats.vme.commands.SetScreenActionsCommand;
import com.ibm.hats.vme.editor.VmeDesignPage;
import com.ibm.hats.vme.editor.VmeEditor;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.model.IHandlerActionModel;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroExtractActionModel;
import com.ibm.hats.vme.model.MacroIfActionModel;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroPromptActionModel;
import com.ibm.hats.vme.model.MacroScreenModel;
import com.ibm.hats.vme.properties.ScreenActionsPropertiesPage;
import com.ibm.hats.vme.wizards.EditActionWizard;
import com.ibm.hats.vme.wizards.EditActionWizardDialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Handles editing of screen actions.
 * <p>
 * Most of the work of updating the MacroActionModel is done by the wizard page, however knowlege of the relationship
 * between IHandlerActionModel objects (ie Prompt, Extract) and IHanlderActions (If, If Screen exists).  If an
 * Extract action is updated ex. then any handlers reference the old name will now be invalid since extracts
 * must be referenced by name.
 */
public class MacroActionEditAction extends AbstractMacroActionAction {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	/**
	 * Constructor.
	 * 
	 * @param part
	 */
	public MacroActionEditAction(IWorkbenchPart part) {
		super(part);
		setText(Messages.getString("MacroActionEditAction.caption")); //$NON-NLS-1$
		setId("com.ibm.hats.vme.editScreenAction"); //$NON-NLS-1$
	}

	protected boolean calculateEnabled() {
		// Element [0] of the selection is only read after the superclass result is true; the
		// result is then narrowed by the type of the underlying HOD action.
		boolean result = super.calculateEnabled();
		if (result) {
			MacroActionModel actionModel = getSelectedActionModels()[0];
			//Trace, comm wait and SQL query actions are not editable
			if (actionModel.getHodMacroAction() instanceof MacroActionTrace || actionModel.getHodMacroAction() instanceof MacroActionCommWait
					|| actionModel.getHodMacroAction() instanceof MacroActionSQLQuery) {
				result = false;
			}
		}
		return result;
	}

	public void run() {
		MacroActionModel actionModel = getSelectedActionModels()[0];
		MacroScreenModel screenModel = actionModel.getScreenModel();
		MacroAction actionToChange = actionModel.getHodMacroAction();
		VmeDesignPage page = (VmeDesignPage) getWorkbenchPart();
		VmeEditor editor = page.getVmeEditor();
		// The wizard works on the selected model and gets context built from the owning screen and
		// the editor; the original model stays as the "before" state used for matching below.
		EditActionWizard wizard = new EditActionWizard(actionModel, MacroActionContextInfo.newInstance(screenModel, editor));
		EditActionWizardDialog dialog = new EditActionWizardDialog(editor.getSite().getShell(), wizard);
		// Any result other than OK leaves the macro untouched and runs no command.
		if (dialog.open() == Window.OK) {
			MacroActionModel updatedActionModel = wizard.getActionModels()[0];
			CompoundCommand cmd = new CompoundCommand(Messages.getString("MacroActionEditAction.command"));

			// No createScreenActionsCommand is added in this branch, because changeMatchingActions
			// also replaces the action on its own screen by identity.
			if (actionModel instanceof IHandlerActionModel) { //Handle prompt and extract actions
				CompoundCommand cc = (CompoundCommand) processHandlerActions(screenModel, (IHandlerActionModel) actionModel,
						(IHandlerActionModel) updatedActionModel);
				// Empty compound commands are skipped, so cmd only holds commands that change
				// something.
				if (cc.size() > 0) {
					cmd.add(cc);
				}
			} else if (actionModel instanceof MacroIfActionModel) { //Handle If Screen Exists action
				// The viewer's shell is passed to the properties page helper, which compares the
				// old and new true branches and then the old and new false branches.
				GraphicalViewer viewer = getWorkbenchPart().getAdapter(GraphicalViewer.class);
				Shell shell = viewer.getControl().getShell();
				CompoundCommand cc = ScreenActionsPropertiesPage.processHandlerActions(shell, screenModel, ((MacroIfActionModel) actionModel)
						.getTrueActionModels(), ((MacroIfActionModel) updatedActionModel).getTrueActionModels());
				if (cc.size() > 0) {
					cmd.add(cc);
				}
				cc = ScreenActionsPropertiesPage.processHandlerActions(shell, screenModel, ((MacroIfActionModel) actionModel)
						.getFalseActionModels(), ((MacroIfActionModel) updatedActionModel).getFalseActionModels());
				if (cc.size() > 0) {
					cmd.add(cc);
				}
				// After both branches are reconciled, the If action itself is replaced in the
				// screen's action list.
				cmd.add(createScreenActionsCommand(screenModel, actionModel, updatedActionModel));
			} else { 
				cmd.add(createScreenActionsCommand(screenModel, actionModel, updatedActionModel));
			}
			// Everything goes through one execute call, so one undo on the command stack reverts
			// the whole edit.
			editor.getDesignPage().getCommandStack().execute(cmd);
		}
	}

	/**
	 * Updates the matching actions and the handlers that reference them.
	 * @param screenModel
	 * @param changedActionModel
	 * @param updatedActionModel
	 * @return The Command for handling the action changes
	 */
	public static Command processHandlerActions(MacroScreenModel screenModel, IHandlerActionModel changedActionModel, IHandlerActionModel updatedActionModel) {
		// Convenience form that always also updates the macro-level handler info.
		return processHandlerActions(screenModel, changedActionModel, updatedActionModel, true);
	}
	/**
	 * If the action referenced by the handler has changed, need to update handlers that reference it.
	 * @param screenModel
	 * @param changedActionModel
	 * @param updatedActionModel
	 * @param updateHandlers
	 * @return command to perform the changes to the actions, as well as any handlers that now have invalid references to the actions
	 */
	public static Command processHandlerActions(MacroScreenModel screenModel, IHandlerActionModel changedActionModel, IHandlerActionModel updatedActionModel, boolean updateHandlers) {
		MacroModel macroModel = screenModel.getMacroModel();
		CompoundCommand cmd = new CompoundCommand();
		// Searches all screens of the macro, not only the given screen, because a prompt or
		// extract may appear on several screens.
		CompoundCommand cc = (CompoundCommand) changeMatchingActions(screenModel.getMacroModel().getScreenModels(), changedActionModel, updatedActionModel); //Update actions
		if (cc.size() > 0) {
			cmd.add(cc);
		}

		// When false, only the action lists change and the macro-level info keyed by name is left
		// alone.
		if (updateHandlers) {
			String oldActionName = changedActionModel.getName();
			String newActionName = updatedActionModel.getName();

			// Any handler model that is not an extract is treated as a prompt here.
			if (changedActionModel instanceof MacroExtractActionModel) {
				// The command gets both names plus the updated info, so it can move the entry from
				// oldActionName to newActionName.
				SetMacroExtractInfoCommand command = new SetMacroExtractInfoCommand(macroModel, oldActionName, newActionName,
						((MacroExtractActionModel) updatedActionModel).getExtractInfo());
				cmd.add(command);
			} else {
				SetMacroPromptInfoCommand command = new SetMacroPromptInfoCommand(macroModel, oldActionName, newActionName,
						((MacroPromptActionModel) updatedActionModel).getPromptInfo());
				cmd.add(command);

			}
		}
		return cmd;
	}

	/**
	 * Adds a SetScreenActionsCommand only for screens where findMatchingActions reports a match;
	 * the result can be empty, which is why callers check size(). Example: an extract that appears
	 * on screens 1 and 3 of a three-screen macro yields two commands.
	 */
	public static Command changeMatchingActions(List screenModels, IHandlerActionModel actionModel, IHandlerActionModel updatedActionModel) {
		CompoundCommand cmd = new CompoundCommand(Messages.getString("MacroActionEditAction.command"));

		for (int screenNum = 0; screenNum < screenModels.size(); screenNum++) {
			MacroScreenModel screenModel = (MacroScreenModel) screenModels.get(screenNum);
			MacroActionModel[] actions = screenModel.getActions();

			if (screenModel.getMacroModel().findMatchingActions(actions, actionModel).size() > 0) {
				MacroActionModel[] screenNewActions = changeMatchingActions(actions, actionModel, updatedActionModel);
				cmd.add(new SetScreenActionsCommand(screenModel, screenNewActions, false));
			}
		}
		return cmd;
	}

	/**
	 * @param actions
	 * @param actionChanged
	 * @param updatedActionModel
	 * @return the list of actions for a given screen after the action is replaced
	 */
	private static MacroActionModel[] changeMatchingActions(MacroActionModel[] actions, IHandlerActionModel actionChanged,
			IHandlerActionModel updatedActionModel) {
		// Rebuilds the list in its original order, putting replacements where the matched actions
		// stood.
		List newActionModels = new ArrayList();
		String oldActionName = actionChanged.getName();
		String newActionName = updatedActionModel.getName();
		// Built once, this name value is set on every renamed clone in this list.
		MacroValueString newName = new MacroValueString(newActionName, updatedActionModel.getNameRaw(), newActionName);

		for (int i = 0; i < actions.length; i++) {
			// An identity match is the action that was edited, so the wizard's updated model is
			// used directly.
			if (actions[i] == actionChanged) //Direct equality will be true for all top level actions
			{
				newActionModels.add(updatedActionModel);
			} else if (actions[i] instanceof MacroExtractActionModel && actionChanged instanceof MacroExtractActionModel) {
				MacroActionExtract currentAction = (MacroActionExtract) actions[i].getHodMacroAction();
				// Matching on either name also catches copies that share the name, and copies
				// already carrying the new name. Example: renaming extract "acct" to "acctNo"
				// updates every extract named "acct" or "acctNo" in the list.
				if (currentAction.getName().equals(oldActionName) || currentAction.getName().equals(newActionName)) {
					try {
						//clone and update the changed action
						MacroExtractActionModel newExtractModel = (MacroExtractActionModel) ((MacroExtractActionModel) actions[i]).clone();
						// The info is cloned too, so each copy gets its own MacroExtractInfo and
						// does not share the updated model's object.
						newExtractModel.setExtractInfo((MacroExtractInfo) ((MacroExtractActionModel) updatedActionModel).getExtractInfo().clone());
						((MacroActionExtract) newExtractModel.getHodMacroAction()).setName(newName);
						newActionModels.add(newExtractModel);
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
				} else {
					newActionModels.add(actions[i]);
				}
			} else if (actions[i] instanceof MacroPromptActionModel && actionChanged instanceof MacroPromptActionModel) {
				MacroActionPrompt currentAction = (MacroActionPrompt) actions[i].getHodMacroAction();
				if (currentAction.getName().equals(oldActionName) || currentAction.getName().equals(newActionName)) {
					try {
						// Same clone-and-rename steps as the extract case, using prompt info.
						MacroPromptActionModel newPromptModel = (MacroPromptActionModel) ((MacroPromptActionModel) actions[i]).clone();
						newPromptModel.setPromptInfo((MacroPromptInfo) ((MacroPromptActionModel) updatedActionModel).getPromptInfo().clone());
						((MacroActionPrompt) newPromptModel.getHodMacroAction()).setName(newName);
						newActionModels.add(newPromptModel);
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}

				} else {
					newActionModels.add(actions[i]);
				}

			} //Handle if handlers
			else if (actions[i] instanceof MacroIfActionModel) {
				MacroIfActionModel currentActionModel = (MacroIfActionModel) actions[i];
				MacroModel macroModel = currentActionModel.getScreenModel().getMacroModel();
				MacroActionModel[] screenNewTrueActions = null, screenNewFalseActions = null;

				// Only a branch that findMatchingActions reports as containing the action is
				// rebuilt; the other branch stays null.
				if (macroModel.findMatchingActions(currentActionModel.getTrueActionModels(), actionChanged).size() > 0) {
					screenNewTrueActions = changeMatchingActions(currentActionModel.getTrueActionModels(), actionChanged, updatedActionModel);
				}
				if (macroModel.findMatchingActions(currentActionModel.getFalseActionModels(), actionChanged).size() > 0) {
					screenNewFalseActions = changeMatchingActions(currentActionModel.getFalseActionModels(), actionChanged, updatedActionModel);
				}
				// With no match in either branch, the original If model is kept by reference.
				if (screenNewTrueActions == null && screenNewFalseActions == null) {
					newActionModels.add(actions[i]);
				} else {
					try {
						// The If is cloned, and only the branches that were rebuilt are replaced
						// on the clone.
						MacroIfActionModel newIfModel = (MacroIfActionModel) ((MacroIfActionModel) actions[i]).clone();
						if (screenNewTrueActions != null) {
							newIfModel.setTrueActionModels(screenNewTrueActions);
						}
						if (screenNewFalseActions != null) {
							newIfModel.setFalseActionModels(screenNewFalseActions);
						}
						newActionModels.add(newIfModel);
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}

				}
			} else { //Not what we're looking for, don't modify it
				// Other action types are kept by reference.
				newActionModels.add(actions[i]);
			}
		}
		return (MacroActionModel[]) newActionModels.toArray(new MacroActionModel[newActionModels.size()]);
	}

	/**
	 * Copies the screen's array, points the updated model at this screen, and replaces the entry
	 * whose HOD action is the same object as the edited one.
	 */
	private Command createScreenActionsCommand(MacroScreenModel screenModel, MacroActionModel actionModel, MacroActionModel updatedActionModel) {
		MacroAction action = actionModel.getHodMacroAction();
		MacroActionModel[] actions = screenModel.getActions().clone();
		SetScreenActionsCommand command = null;
		updatedActionModel.setScreenModel(screenModel);

		for (int i = 0; i < actions.length; i++) {
			if (actions[i].getHodMacroAction() == action) {
				actions[i] = updatedActionModel;
			}
		}
		command = new SetScreenActionsCommand(screenModel, actions, false);
		return command;
	}

	/**
	 * Limits this action to a single selection, matching run(), which only reads element [0].
	 */
	protected boolean canHandleMultipleActions() {
		return false;
	}

}
