/*
 * Checks and queues commands for newly created macro key instances, then hands the drop to the
 * inherited handler. Unlike the host key handler, the file check runs before the inherited
 * contribution, so a rejected drop never reaches the inherited handler.
 */
package com.ibm.hats.studio.jve;

import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.ve.internal.cde.commands.CommandBuilder;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.IContainmentHandler;

public class MacroKeyContainmentHandler extends AbstractKeyCompositeContainmentHandler {
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2008.";//$NON-NLS-1$
	private static final String NO_MACRO_IS_FOUND = "No macro is found"; //$NON-NLS-1$
	
	/**
	 * Shared with the pre-command and appended last to the post-commands for every drop this
	 * handler takes.
	 */
	private PreservePreferenceCommand preservePreferenceCommand = new PreservePreferenceCommand();
	
public MacroKeyContainmentHandler(Object model) {
	super(model);
}
public Object contributeToDropRequest(Object parent, Object child, CommandBuilder preCmds, CommandBuilder postCmds, boolean creation, EditDomain domain) throws IContainmentHandler.StopRequestException {
	// Only a new, unallocated instance gets the add-macro command before the drop, and the
	// callback and preference commands after it.
	if(creation && child instanceof IJavaObjectInstance && !((IJavaObjectInstance) child).isSetAllocation()){
		JveUtils.checkEditingRcpTransformationOrTemplate();
		IJavaObjectInstance jo = (IJavaObjectInstance) child;
		//Duplicate name popup
		preCmds.append(new AddMacroCommand(domain, jo, preservePreferenceCommand));
		postCmds.append(new AddCallbackCommand(domain, jo));
		postCmds.append(preservePreferenceCommand);
	}
	
	return super.contributeToDropRequest(parent, child, preCmds, postCmds, creation, domain);
}
}
