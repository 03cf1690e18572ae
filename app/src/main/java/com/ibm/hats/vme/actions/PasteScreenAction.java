/*
 * Pastes macro screens from the clipboard into the macro shown in the graphical viewer.
 * calculateEnabled enables the action only when the clipboard offers the macro screen transfer
 * type. run clones each screen, reconciles variable support, renames and offsets it, and queues an
 * add command. It then recreates next-screen links between the clones through an original-to-clone
 * table, and runs everything as one compound command before selecting the new screens.
 */
package com.ibm.hats.vme.actions;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.commands.AddMacroScreenCommand;
import com.ibm.hats.vme.commands.ConvertForVariablesCommand;
import com.ibm.hats.vme.commands.CreateNextScreenRelationshipCommand;
import com.ibm.hats.vme.dnd.MacroScreenTransfer;
import com.ibm.hats.vme.editparts.MacroEditPart;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroScreenModel;
import com.ibm.hats.vme.model.NextScreenRelationshipModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

public class PasteScreenAction extends SelectionAction {
	
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	public PasteScreenAction(IWorkbenchPart part) {
		super(part);
	}

	protected boolean calculateEnabled() {
		boolean ret = false;
		// A new Clipboard is created on each check and disposed before returning.
		Clipboard clipboard =new Clipboard(Display.getDefault());
		TransferData[] data = clipboard.getAvailableTypes();
		for(int i=0;i<data.length;i++){
			if(MacroScreenTransfer.getInstance().isSupportedType(data[i])){
				ret = true;
				break;
			}
		}
		clipboard.dispose();
		return ret;
	}

	protected void init() {
		super.init();
		setText(GEFMessages.PasteAction_Label);
		setToolTipText(GEFMessages.PasteAction_Tooltip);
		setId(ActionFactory.PASTE.getId());
		setActionDefinitionId("org.eclipse.ui.edit.paste"); //$NON-NLS-1$
		// The action starts disabled, and calculateEnabled decides later from the clipboard
		// contents.
		setEnabled(false);
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
		setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages().
				getImageDescriptor(ISharedImages.IMG_TOOL_PASTE_DISABLED));
	}

	public void run() {
		Clipboard clipboard =new Clipboard(Display.getDefault());
		Object contents = clipboard.getContents(MacroScreenTransfer.getInstance());
		// The table maps each clipboard screen to its clone so that links can be redirected to the
		// clones afterwards.
		Hashtable screenModelsTable = new Hashtable();
		if(contents instanceof MacroScreenModel[]){
			CompoundCommand commands = new CompoundCommand(Messages.getString("PasteScreenAction.command_label")); //$NON-NLS-1$
			GraphicalViewer viewer = getWorkbenchPart().getAdapter(GraphicalViewer.class);
			MacroEditPart macroEditPart = (MacroEditPart) viewer.getContents();
			MacroModel macroModel = (MacroModel) macroEditPart.getModel();
			List newScreenModels = new ArrayList();
			// This is set from the first screen before the try, so it is non-null whenever the
			// clipboard array is non-empty, even if cloning fails.
			MacroModel originalMacroModel = null;
			MacroScreenModel[] models = (MacroScreenModel[]) contents;
			for(int i=0;i<models.length;i++){
				if (originalMacroModel == null){
					originalMacroModel = models[i].getMacroModel();
				}
				// Any exception while cloning or preparing a screen is swallowed; that screen is
				// skipped and gets no table entry.
				try{
					MacroScreenModel screenModelToPaste = models[i];
					MacroScreenModel screenModel = (MacroScreenModel)screenModelToPaste.clone();
					screenModelsTable.put(screenModelToPaste, screenModel);
					// if we are pasting screen model with variables into a macro 
					// that does not support variables, prompt to add variable support.
					if(i==0 && screenModel.getMacroModel().getHodMacroScreens().isUseVars() && !macroModel.getHodMacroScreens().isUseVars()){
						if(MessageDialog.openQuestion(viewer.getControl().getShell(), 
								Messages.getString("PasteScreenAction.enableVariableSupportTitle"), //$NON-NLS-1$
								Messages.getString("PasteScreenAction.enableVariableSupportMessage"))){ //$NON-NLS-1$
							ConvertForVariablesCommand cmd = new ConvertForVariablesCommand(macroModel);
							viewer.getEditDomain().getCommandStack().execute(cmd);
						}
					}
					//if the macro to paste does not support variables, handle this screen accordingly.
					if(macroModel.getHodMacroScreens().isUseVars() && !screenModel.getMacroModel().getHodMacroScreens().isUseVars()){
						screenModel.getHodMacroScreen().convertForVariables();
					}
					String proposedNewName = macroModel.calcScreenNameForCopyOperation(screenModel.getName());
					screenModel.setName(proposedNewName);
					// Each pasted screen is shifted by 20 on both axes, so (100, 40) becomes (120,
					// 60).
					screenModel.setPosition(screenModel.getX()+20, screenModel.getY()+20);
					// Reassigning the macro model makes the clone belong to the target macro
					// rather than the source.
					screenModel.setMacroModel(macroModel);
					commands.add(new AddMacroScreenCommand(macroModel, screenModel));
					newScreenModels.add(screenModel);
				} catch (Exception e){
				}			
			}
			if (originalMacroModel != null){ //we actually pasted something
				for(int i=0;i<models.length;i++){
					List nextScreenRelationshipModels = models[i].getOutgoingNextScreenRelationshipModels();
					// Outgoing links are sorted by their natural ordering, so the new links are
					// created in that order.
					Collections.sort(nextScreenRelationshipModels);
					for (Iterator it = nextScreenRelationshipModels.iterator(); it.hasNext(); ){
						NextScreenRelationshipModel nsrm = (NextScreenRelationshipModel)it.next();
						// Hashtable.get returns null for a screen that was not cloned, so a link
						// to a screen outside the paste gets a null endpoint here.
						MacroScreenModel newSource = (MacroScreenModel)screenModelsTable.get(nsrm.getSource());
						MacroScreenModel newTarget = (MacroScreenModel)screenModelsTable.get(nsrm.getTarget());
						CreateNextScreenRelationshipCommand cmd = new CreateNextScreenRelationshipCommand(newSource);
						cmd.setTarget(newTarget);
						commands.add(cmd);
					}
				}
			}
			// Every add and link command runs as one undoable step.
			viewer.getEditDomain().getCommandStack().execute(commands);
			List newEditParts = new ArrayList();
			for (Iterator it = newScreenModels.iterator(); it.hasNext(); ){
				// Edit parts exist only after the commands have run; the registry is looked up by
				// model object.
				Object editpart = viewer.getEditPartRegistry().get(it.next());
				if (editpart instanceof EditPart){
					newEditParts.add(editpart);
				}
			}
			if (newEditParts.size()>0){
				// The viewer is flushed before selecting so its pending updates are applied to the
				// new edit parts.
				viewer.flush();
				viewer.setSelection(new StructuredSelection(newEditParts));
			}
			clipboard.dispose();
		}
	}

}
