/*
 * Supplies the commands for drawing and re-attaching next-screen links between macro screen nodes.
 * Creating a link takes two steps in GEF. The node where the drag starts builds a
 * CreateNextScreenRelationshipCommand and stores it on the request. The node where the drag ends
 * fetches that same command and sets its target. Reconnecting either end of an existing link
 * produces a command that moves that end to the screen it was dropped on.
 */
package com.ibm.hats.vme.editpolicies;

import com.ibm.hats.vme.commands.ChangeSourceNextScreenCommand;
import com.ibm.hats.vme.commands.ChangeTargetNextScreenCommand;
import com.ibm.hats.vme.commands.CreateNextScreenRelationshipCommand;
import com.ibm.hats.vme.model.MacroScreenModel;
import com.ibm.hats.vme.model.NextScreenRelationshipModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * This edit policy specifically handles command creation for connecting MacroScreen nodes as well as reconnecting
 * them. This edit policy overrides getReconnectSourceCommand(), getReconnectTargetCommand(),
 * getConnectionCompleteCommand() and getConnectionCreateCommand() to handle the specific
 * direction of reconnection/creation of connections between MacroScreen nodes.
 * 
 */
public class MacroScreenGraphicalEditPolicy extends GraphicalNodeEditPolicy {

	/**
	 * @see org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy#getReconnectSourceCommand
	 * 
	 */
	protected Command getReconnectSourceCommand(ReconnectRequest req) 
	{
		// The request's target is the node that the dragged source end was dropped on, so its
		// model becomes the link's new source screen.
		MacroScreenModel source = (MacroScreenModel)req.getTarget().getModel();		
		return new ChangeSourceNextScreenCommand((NextScreenRelationshipModel)req.getConnectionEditPart().getModel(), source);
	}

	/**
	 * @see org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy#getReconnectTargetCommand
	 * 
	 */
	protected Command getReconnectTargetCommand(ReconnectRequest req) 
	{
		MacroScreenModel target = (MacroScreenModel)req.getTarget().getModel();
		return new ChangeTargetNextScreenCommand((NextScreenRelationshipModel)req.getConnectionEditPart().getModel(), target);
	}

	/**
	 * @see org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy#getConnectionCompleteCommand
	 * 
	 */	
	protected Command getConnectionCompleteCommand(CreateConnectionRequest req) 
	{
		// Retrieves the command stored on the request when the drag began. If none was stored,
		// null is returned and the connection cannot be completed.
		CreateNextScreenRelationshipCommand command = (CreateNextScreenRelationshipCommand)req.getStartCommand();
		MacroScreenModel target = (MacroScreenModel)req.getTargetEditPart().getModel();
		if(command != null){
			command.setTarget(target);
		}		
		return command;
	}

	/**
	 * @see org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy#getConnectionCreateCommand
	 * 
	 */
	protected Command getConnectionCreateCommand(CreateConnectionRequest req) 
	{
		// At the start of a connection drag, the target edit part is the node where the drag
		// began, so its model is the link's source.
		MacroScreenModel source = (MacroScreenModel)req.getTargetEditPart().getModel();	
		CreateNextScreenRelationshipCommand command = new CreateNextScreenRelationshipCommand(source);
		// Stored so that getConnectionCompleteCommand can finish this same command object once the
		// drop node is known.
		req.setStartCommand(command);
		return command;
	}
}
