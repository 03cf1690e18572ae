package com.ibm.hats.vme.editpolicies;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.hats.vme.commands.AddScreenActionsCommand;
import com.ibm.hats.vme.editor.VmeDesignPage;
import com.ibm.hats.vme.editor.VmeEditor;
import com.ibm.hats.vme.editparts.MacroScreenEditPart;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroModelFactory;
import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ContainerEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.GroupRequest;

/**
 * This edit policy specifically handles command creation for ActionModels added to ScreenModel. 
 * This edit policy implements getAddCommand() and getCreateCommand(). 
 * getAddCommand() always returns null (unsupported functionality).
 */
public class MacroScreenContainerEditPolicy extends ContainerEditPolicy{
	
	/**
	 * @see org.eclipse.gef.editpolicies.ContainerEditPolicy#getAddCommand
	 * 
	 */
	@SuppressWarnings("unchecked")
	protected Command getAddCommand(GroupRequest aGroupRequest) {
		// Adding existing children is not supported; returning null means the add request produces
		// no command.
		return null;
	}

	/**
	 * @see org.eclipse.gef.editpolicies.ContainerEditPolicy#getCreateCommand
	 * 
	 */	
    @SuppressWarnings("unchecked")
	protected Command getCreateCommand(CreateRequest aRequest) 
    {
    	AddScreenActionsCommand cmd = null;
    	// get screen model
    	MacroScreenModel screenModel = ((MacroScreenEditPart)getHost()).getScreenModel();
    	
    	// Any request that is not a macro action creation leaves cmd null, so no command is
    	// produced.
    	if((aRequest != null) && (aRequest.getNewObject() != null))
    	{
    		// only handle the creation of macro actions
    		if(aRequest.getNewObject() instanceof MacroActionModel && 
    				(aRequest.getNewObjectType() instanceof Class))
    		{
    			// The requested object type must be a MacroAction class with a public no-argument
    			// constructor; newInstance errors are caught below.
    			try {
					// create action model with correct type (based on requested create type)
					MacroActionModel actionModel = MacroModelFactory.getInstance().createMacroActionModel(
							((Class<MacroAction>)aRequest.getNewObjectType()).newInstance(), null);   			    					
					// initialize created actionModel with MacroActionContextInfo
					VmeDesignPage designPage = (VmeDesignPage)getHost().getViewer().getProperty("vmedesignpage");
					VmeEditor editor = designPage.getVmeEditor();
					MacroActionUtils.initNewActionModel(actionModel, MacroActionContextInfo.newInstance(screenModel, editor));
					// create add screen action command and return
			    	cmd = new AddScreenActionsCommand(screenModel, actionModel);					    					    					
				} catch (Exception e) {
					// Any failure is only printed and null is returned, so the creation is refused
					// without notice.
					e.printStackTrace();
				}  
    		}			    	
    	}
    	
    	return cmd;
    }
}
