/*
 * Supplies the commands for dropping a new application-key bean. After the inherited handling, a
 * newly created Java bean with no allocation gets an AddAppKeyCommand in the pre-commands. It also
 * gets a callback command in the post-commands, followed by the preference-restoring command.
 */
package com.ibm.hats.studio.jve;

import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.ve.internal.cde.commands.CommandBuilder;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.IContainmentHandler;

public class AppKeyContainmentHandler extends AbstractKeyCompositeContainmentHandler {

    /**
     * Created once per handler, so every drop handled here shares it. It is handed to the add
     * command and also queued after it.
     */
    private PreservePreferenceCommand preservePreferenceCommand;
    
    public AppKeyContainmentHandler(Object model) {
        super(model);
        preservePreferenceCommand = new PreservePreferenceCommand();
    }
    
    public Object contributeToDropRequest(Object parent, Object child, CommandBuilder preCmds, CommandBuilder postCmds, boolean creation, EditDomain domain)
        throws IContainmentHandler.StopRequestException {
        
    	// The superclass result is always returned unchanged; this method only adds commands.
    	Object o = super.contributeToDropRequest(parent, child, preCmds, postCmds, creation, domain);
    	
        if( !creation )
            return o; // only take action when we're adding a new object

        if( !( child instanceof IJavaObjectInstance ) )
            return o;    // only interested in JavaBeans

        IJavaObjectInstance jo = (IJavaObjectInstance) child;        
        if( jo.isSetAllocation() )
            return o;   // the allocation has already been set

        // Runs only for new beans that have no allocation, before any command is queued.
        JveUtils.checkEditingRcpTransformationOrTemplate();
        
        preCmds.append(new AddAppKeyCommand(domain, jo, preservePreferenceCommand));
        postCmds.append(new AddCallbackCommand(domain, jo));
        // Appended last, so it follows the callback command.
        postCmds.append(preservePreferenceCommand);
        return o;
    }
}
