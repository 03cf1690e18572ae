/*
 * Specializes the event operation for publishing, taking the event name and type from a send
 * property action's property name and property type.
 */
package com.ibm.hats.studio.portlet.jsr.pb.actions;

import com.ibm.hats.common.actions.SendPropertyAction;

import org.eclipse.core.resources.IProject;

public class PBPublishEventAction extends PBAbstractEventAction {
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASSNAME = PBPublishEventAction.class.getName();
    
    public PBPublishEventAction(IProject project, SendPropertyAction anAction) {
        super(project, anAction.getPropertyName(), anAction.getPropertyType(), false);
    }       
}
