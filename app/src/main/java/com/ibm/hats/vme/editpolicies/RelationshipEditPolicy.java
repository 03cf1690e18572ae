/*
 * Produces the command that deletes next-screen links between macro screens. Delete requests
 * routed through the inherited getCommand reach getDeleteCommand. That method collects one
 * DeleteRelationshipCommand per selected link edit part into a single labelled compound command,
 * so the deletion undoes as one step.
 */
package com.ibm.hats.vme.editpolicies;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.commands.DeleteRelationshipCommand;
import com.ibm.hats.vme.editparts.NextScreenRelationshipEditPart;
import com.ibm.hats.vme.model.NextScreenRelationshipModel;

import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * This edit policy specifically handles command creation for the deletion of Relationships.
 * 
 */
public class RelationshipEditPolicy extends ConnectionEditPolicy {

	/**
	 * @see org.eclipse.gef.editpolicies.ConnectionEditPolicy#getCommand
	 * 
	 */
	public Command getCommand(Request request) {
		// Delegates unchanged. ConnectionEditPolicy dispatches delete requests to
		// getDeleteCommand.
		return super.getCommand(request);
	}

	/**
	 * @see org.eclipse.gef.editpolicies.ConnectionEditPolicy#getDeleteCommand
	 * 
	 */
	@SuppressWarnings("unchecked")
	protected Command getDeleteCommand(GroupRequest request) {
		if(request.getType() == RequestConstants.REQ_DELETE){
			List list = request.getEditParts();
			CompoundCommand cmpCommand = new CompoundCommand(Messages.getString("DeleteAction.command_label"));
			// Selected parts that are not links are skipped. If none of them are links, the
			// compound command stays empty.
			for (int i = 0; i < list.size(); i++)
			{
				if(list.get(i) instanceof NextScreenRelationshipEditPart){
					NextScreenRelationshipModel linkModel = (NextScreenRelationshipModel)((NextScreenRelationshipEditPart)list.get(i)).getModel();
					cmpCommand.add(new DeleteRelationshipCommand(linkModel));
				}
			}
			return  cmpCommand;
		}
		// Any other request type falls back to the inherited command lookup.
		return super.getCommand(request);
	}

}
