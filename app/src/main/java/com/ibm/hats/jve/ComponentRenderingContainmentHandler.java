/*
 * A widget containment handler that intercepts creation drops of new, not-yet-allocated Java
 * objects. For these it checks the editing context, queues an AddComponentRenderingCommand before
 * the drop and the shared PreservePreferenceCommand after it, then falls back to the standard
 * widget handling. Removals pass straight through to the superclass.
 */
package com.ibm.hats.jve;

import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.ve.internal.cde.commands.CommandBuilder;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.IContainmentHandler;
import org.eclipse.ve.internal.swt.WidgetContainmentHandler;

public class ComponentRenderingContainmentHandler extends WidgetContainmentHandler {

    // =============================================
    // class info
    // =============================================
    public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2008."; //$NON-NLS-1$
    public static final String CLASSNAME = ComponentRenderingContainmentHandler.class.getName();


    public ComponentRenderingContainmentHandler(Object model) {
        super(model);
    }
    
    // Shared between AddComponentRenderingCommand and the post commands of each new ComponentRendering instance.
	private PreservePreferenceCommand preservePreferenceCommand = new PreservePreferenceCommand(); 
    
	public Object contributeToDropRequest(Object parent, Object child, CommandBuilder preCmds, CommandBuilder postCmds, boolean creation, EditDomain domain) throws IContainmentHandler.StopRequestException{
        // Only creation drops of a Java object instance that has no allocation set are
        // intercepted; moves and already-allocated objects go directly to the superclass.
        if (creation && child instanceof IJavaObjectInstance && !((IJavaObjectInstance) child).isSetAllocation()) {
        	// The check runs before any command is appended to preCmds or postCmds.
        	JveUtils.checkEditingRcpTransformation();
        	IJavaObjectInstance jo = (IJavaObjectInstance) child;
			// The same preservePreferenceCommand object is handed to the add command and then
			// appended to postCmds, so both the pre step and the post step act on that one
			// instance.
			preCmds.append(new AddComponentRenderingCommand(domain, jo, preservePreferenceCommand));
        	postCmds.append(preservePreferenceCommand);        	
		}
		// Superclass handling runs for every drop, whether intercepted or not, and its result is
		// returned unchanged.
		return super.contributeToDropRequest(parent, child, preCmds, postCmds, creation, domain);
	}
	
    public Object contributeToRemoveRequest(Object parent, Object child, CommandBuilder preCmds, CommandBuilder postCmds, boolean orphan, EditDomain domain) throws IContainmentHandler.StopRequestException{
		return super.contributeToRemoveRequest(parent, child, preCmds, postCmds, orphan, domain);
	}
  
}
