/*
 * Builds the undoable command that deletes macro screens when a delete request reaches a screen
 * edit part. It walks the request's selected edit parts and wraps one DeleteMacroScreenCommand per
 * screen model in a single labelled compound command, so the whole deletion undoes as one step.
 * Any other request type is passed back to the inherited command lookup.
 */
package com.ibm.hats.vme.editpolicies;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.commands.DeleteMacroScreenCommand;
import com.ibm.hats.vme.editparts.MacroScreenEditPart;
import com.ibm.hats.vme.model.MacroScreenModel;

import java.util.List;

import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * This edit policy specifically handles command creation for the deletion of MacroScreens.
 * 
 */
public class MacroScreenComponentEditPolicy extends ComponentEditPolicy {

	/**
	 * @see org.eclipse.gef.editpolicies.ComponentEditPolicy#createDeleteCommand
	 * 
	 */
	@SuppressWarnings("unchecked")
	public Command createDeleteCommand(GroupRequest request) {
		if(request.getType() == RequestConstants.REQ_DELETE){
			List list = request.getEditParts();
			CompoundCommand cmpCommand = new CompoundCommand(Messages.getString("DeleteAction.command_label"));
			// Selected parts that are not screens are skipped. A selection with no screens
			// therefore yields an empty compound command, which GEF's CompoundCommand reports as
			// not executable.
			for (int i = 0; i < list.size(); i++)
			{
				if(list.get(i) instanceof MacroScreenEditPart){
					MacroScreenModel screenModel = (MacroScreenModel)((MacroScreenEditPart)list.get(i)).getModel();
					cmpCommand.add(new DeleteMacroScreenCommand(screenModel));
				}
			}
			return  cmpCommand;
		}
		return super.getCommand(request);
	}

}
