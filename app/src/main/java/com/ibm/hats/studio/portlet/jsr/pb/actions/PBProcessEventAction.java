/*
 * Specializes the event operation for receiving: it declares processing events from a
 * ReceiveProperty's name and type.
 */
package com.ibm.hats.studio.portlet.jsr.pb.actions;

import com.ibm.hats.portlet.pb.ReceiveProperty;

import org.eclipse.core.resources.IProject;

public class PBProcessEventAction extends PBAbstractEventAction {
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
	
	public static final String CLASSNAME = PBProcessEventAction.class.getName();
    
    public PBProcessEventAction(IProject project, ReceiveProperty theEvent) {
        super(project, theEvent.getName(), theEvent.getType(), true);
    }
    
    /**
     * Creates the action with no event; setEvent must be called before execution, otherwise
     * execute does nothing.
     */
    public PBProcessEventAction(IProject project) {
        super(project, true);
    }
    
    public void setEvent(ReceiveProperty theEvent) {
    	this.name = theEvent.getName();
        this.type = theEvent.getType();   	
    }
}
