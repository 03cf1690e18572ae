/*
 * Containment handler for global variable control beans. Drops are first handled by the
 * key-composite superclass. Then, for a newly created instance with no allocation, the handler
 * checks that an RCP transformation is being edited, queues an AddGlobalVariableCommand before the
 * drop and its shared PreservePreferenceCommand after it, and returns the superclass result.
 */
package com.ibm.hats.studio.jve;

import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.ve.internal.cde.commands.CommandBuilder;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.IContainmentHandler;

/**
 * Containment handler for GlobalVariableControl objects.
 */
public class GlobalVariableControlContainmentHandler extends AbstractKeyCompositeContainmentHandler {
	
	public static final String COPYRIGHT =
	  	"\u00a9 Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$

	/**
	 * Created once per handler and shared between each add command and the post-commands.
	 */
	private PreservePreferenceCommand preservePreferenceCommand = null;
	
	/**
	 * GlobalVariableControlContainmentHandler constructor.
	 * @param model
	 */
	public GlobalVariableControlContainmentHandler(Object model) {
		super(model);
		preservePreferenceCommand = new PreservePreferenceCommand();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ve.internal.cde.core.IContainmentHandler#contributeToDropRequest(java.lang.Object, java.lang.Object, org.eclipse.ve.internal.cde.commands.CommandBuilder, org.eclipse.ve.internal.cde.commands.CommandBuilder, boolean, org.eclipse.ve.internal.cde.core.EditDomain)
	 */
	public Object contributeToDropRequest(
		Object parent,
		Object child,
		CommandBuilder preCmds,
		CommandBuilder postCmds,
		boolean creation,
		EditDomain domain)
		throws IContainmentHandler.StopRequestException {
		// The superclass runs first here, so its contributions enter preCmds ahead of the add
		// command. If it throws StopRequestException, no commands are added.
		Object o =  super.contributeToDropRequest(parent, child, preCmds, postCmds, creation, domain);
		
		// Only creations of instances without an allocation get the extra commands.
		if (creation  && (child instanceof IJavaObjectInstance && !((IJavaObjectInstance) child).isSetAllocation())) {
			// Check that an RCP transformation is being edited
			JveUtils.checkEditingRcpTransformation();
			IJavaObjectInstance jo = (IJavaObjectInstance) child;
			preCmds.append(new AddGlobalVariableCommand(domain, jo, preservePreferenceCommand));
			postCmds.append(preservePreferenceCommand);
		}
		return o;
	}
}
