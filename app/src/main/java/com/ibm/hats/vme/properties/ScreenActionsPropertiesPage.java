/*
 * Edits a macro screen's action list through a ScreenActionsComposite and turns the edits into a
 * command. init builds context info from the screen model and the editor; inside the screen
 * property dialog it also passes along the selected host screen and registers the composite for
 * the dialog's property changes. createUpdateCommand asks processHandlerActions for commands
 * covering handler actions that were added, changed or deleted, recursing into the true and false
 * branches of if actions. The SetScreenActionsCommand that replaces the action list is then
 * appended after them.
 */
package com.ibm.hats.vme.properties;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.actions.MacroActionEditAction;
import com.ibm.hats.vme.actions.MacroActionRemoveAction;
import com.ibm.hats.vme.commands.SetScreenActionsCommand;
import com.ibm.hats.vme.composites.ScreenActionsComposite;
import com.ibm.hats.vme.editparts.MacroScreenEditPart;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.model.IHandlerActionModel;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroIfActionModel;
import com.ibm.hats.vme.model.MacroScreenModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ScreenActionsPropertiesPage extends AbstractVmePropertiesPage {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	/**
	 * Holds the edited action models, the changed flag and the shell used for delete
	 * confirmations.
	 */
	private ScreenActionsComposite actionsComposite;
	
	public ScreenActionsPropertiesPage() {
		super();
		noDefaultAndApplyButton();
		setDescription(Messages.getString("ScreenActionsPropertiesPage.0"));
	}

	protected Control createContents(Composite parent) {
		// init runs only after the composite exists, because it hands the composite to the dialog
		// as a listener and fills it.
		actionsComposite = new ScreenActionsComposite(parent,SWT.NONE);
		init();
		return actionsComposite;
	}
	
	protected MacroScreenModel getMacroScreenModel() {
		// The page element must be a MacroScreenEditPart whose model is a MacroScreenModel.
		MacroScreenEditPart msep = (MacroScreenEditPart)getElement();
		return (MacroScreenModel)msep.getModel();
	}
	
	protected void init() {
		MacroActionContextInfo contextInfo =
			MacroActionContextInfo.newInstance(getMacroScreenModel(),getVmeEditor());
		
		// The host screen and the listener are set up only when the container is the screen
		// property dialog; in any other container the context info has no host screen set here.
		if (getContainer() instanceof VmeScreenPropertyDialog) {
			VmeScreenPropertyDialog dialog = (VmeScreenPropertyDialog)getContainer();
			contextInfo.setHostScreen(dialog.getSelectedHostScreen());
			dialog.addPropertyChangeListener(actionsComposite);
		}
		
		actionsComposite.init(getMacroScreenModel(),contextInfo);
	}
	
	/**
	 * Returns null when the composite reports no change. With no handler commands it returns a
	 * bare SetScreenActionsCommand; otherwise it returns the handler commands with
	 * SetScreenActionsCommand appended last.
	 */
	protected Command createUpdateCommand() {
		Command cmd = null;
		CompoundCommand handlerCommands = null;
		if (actionsComposite.isChanged()) {
			cmd = new CompoundCommand(Messages.getString("MacroActionEditAction.command"));
			
			// process the updated actions looking for actions change to/from handlers.
			handlerCommands = processHandlerActions(actionsComposite.getShell(),
					getMacroScreenModel(),
                    getMacroScreenModel().getActions(),
                    actionsComposite.getActionModels());
		    if (handlerCommands.size() > 0) {
			    // the set screen actions command should be the last one executed in case
			    // there is a change between handlers and actions.
			    handlerCommands.add(new SetScreenActionsCommand(getMacroScreenModel(),actionsComposite.getActionModels(),true));
		    } else {
			    cmd = new SetScreenActionsCommand(getMacroScreenModel(),actionsComposite.getActionModels(),true);
		    }
		}
		
		if (handlerCommands != null && handlerCommands.size() > 0) {
		    cmd = handlerCommands;
		}
		
		return cmd;
	}
	
    /**
     * The old actions are copied into a mutable list, and each one matched to an updated model is
     * taken out of it. What is left at the end are old models with no counterpart, which are the
     * deletion candidates. Sub-commands are added only when non-empty, so the result can be empty,
     * and callers check its size.
     */
    public static CompoundCommand processHandlerActions(Shell shell,
                                                        MacroScreenModel screenModel,
                                                        MacroActionModel[] oldActions,
                                                        MacroActionModel[] newActionModels) {
        CompoundCommand cmd =
            new CompoundCommand(Messages.getString("MacroActionEditAction.command"));
        
        List oldActionModels = new ArrayList(Arrays.asList(oldActions));
        
        // First attend to new actions or changes to existing actions.
        for (int i = 0; i < newActionModels.length; i++) {
            if (newActionModels[i] instanceof IHandlerActionModel) {
                IHandlerActionModel updatedActionModel = (IHandlerActionModel)newActionModels[i];
                // Find the matching changed action model, this will determine what type
                // of action we changed from, if any.
                IHandlerActionModel changedActionModel = (IHandlerActionModel)updatedActionModel.getOriginalActionModel();
                if (changedActionModel != null) {
                    CompoundCommand cc =
                        (CompoundCommand)MacroActionEditAction.processHandlerActions(screenModel,
                                                                                     changedActionModel,
                                                                                     updatedActionModel);
                    if (cc.size() > 0) {
                        cmd.add(cc);
                    }
                    // Remove the old action model from the list.
                    oldActionModels.remove(changedActionModel);
                    // Clearing the link keeps a later call from treating this model as edited
                    // again.
                    updatedActionModel.setOriginalActionModel(null);
                } else if (!oldActionModels.contains(updatedActionModel)) {
                    // this is a newly added handler action.
                    CompoundCommand cc =
                        (CompoundCommand)MacroActionEditAction.processHandlerActions(screenModel,
                                                                                     updatedActionModel,
                                                                                     updatedActionModel);
                    if (cc.size() > 0) {
                        cmd.add(cc);
                    }
                }
            }
            if (newActionModels[i] instanceof MacroIfActionModel) {
                MacroIfActionModel updatedActionModel = (MacroIfActionModel)newActionModels[i];
                MacroIfActionModel changedActionModel = (MacroIfActionModel)updatedActionModel.getOriginalActionModel();
                if (changedActionModel != null) {
                    CompoundCommand cc =
                        processHandlerActions(shell,screenModel,changedActionModel.getTrueActionModels(),
                                              updatedActionModel.getTrueActionModels());
                    if (cc.size() > 0) {
                        cmd.add(cc);
                    }
                    cc =
                        processHandlerActions(shell,screenModel,changedActionModel.getFalseActionModels(),
                                              updatedActionModel.getFalseActionModels());
                    if (cc.size() > 0) {
                        cmd.add(cc);
                    }
                    // Remove the old action model from the list.
                    oldActionModels.remove(changedActionModel);
                    updatedActionModel.setOriginalActionModel(null);
                } else if (!oldActionModels.contains(updatedActionModel)) {
                    CompoundCommand cc =
                        processHandlerActions(shell,screenModel,new MacroActionModel[0],updatedActionModel.getTrueActionModels());
                    if (cc.size() > 0) {
                        cmd.add(cc);
                    }
                    cc =
                        processHandlerActions(shell,screenModel,new MacroActionModel[0],updatedActionModel.getFalseActionModels());
                    if (cc.size() > 0) {
                        cmd.add(cc);
                    }                   
                }
            }
        }

        // Now attend to any old action models that were deleted.
        List workingNewHodActions = new ArrayList();
        for (int i = 0; i < newActionModels.length; i++) {
            workingNewHodActions.add(newActionModels[i].getHodMacroAction());
        }

        List actionsToDelete = new ArrayList();
        for (int i = 0; i < oldActionModels.size(); i++) {
            // Only handler and if models can need delete commands; other leftover actions are
            // ignored here.
            if (((oldActionModels.get(i) instanceof IHandlerActionModel)||(oldActionModels.get(i) instanceof MacroIfActionModel)) &&
                !workingNewHodActions.contains(((MacroActionModel)oldActionModels.get(i)).getHodMacroAction())) {
                actionsToDelete.add((MacroActionModel)oldActionModels.get(i));
            }
        }
        
        if (actionsToDelete.size() > 0) {
            MacroActionModel[] mam =
                (MacroActionModel[])actionsToDelete.toArray(new MacroActionModel[actionsToDelete.size()]);
            CompoundCommand deleteHandlers =
                MacroActionRemoveAction.createDeleteHandlersCommands(shell,
                                                                     screenModel,
                                                                     mam);
            if (deleteHandlers.size() > 0) {
                cmd.add(deleteHandlers);
            }
        }

        return cmd;
    }

}
