/*
 * Adds drop handling for host keys on top of the inherited key composite logic. After the
 * inherited contribution, a new, unallocated instance is allowed only when the edited file
 * subclasses the RCP transformation or template class. It then gets an add-host-key command before
 * the drop, and callback and preference commands after it.
 */
package com.ibm.hats.studio.jve;

import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.ve.internal.cde.commands.CommandBuilder;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.IContainmentHandler;

public class HostKeyContainmentHandler extends AbstractKeyCompositeContainmentHandler {

	/**
	 * There is one instance per handler, and every drop this handler takes shares it.
	 */
	private PreservePreferenceCommand preservePreferenceCommand = new PreservePreferenceCommand();

/**
 * HostKeyContainmentHandler constructor comment.
 * @param model java.lang.Object
 */
public HostKeyContainmentHandler(Object model) {
	super(model);
}
public Object contributeToDropRequest(Object parent, Object child, CommandBuilder preCmds, CommandBuilder postCmds, boolean creation, EditDomain domain) throws IContainmentHandler.StopRequestException {
	Object o = super.contributeToDropRequest(parent, child, preCmds, postCmds, creation, domain);
	// Drops that move or reuse an already allocated instance skip the check and all three
	// commands.
	if(creation && child instanceof IJavaObjectInstance && !((IJavaObjectInstance) child).isSetAllocation()){
		JveUtils.checkEditingRcpTransformationOrTemplate();
		IJavaObjectInstance jo = (IJavaObjectInstance) child;

		//Duplicate name popup
		preCmds.append(new AddHostKeyCommand(domain, jo, preservePreferenceCommand));
		postCmds.append(new AddCallbackCommand(domain, jo));
		// This is the same object handed to AddHostKeyCommand, queued after the callback command.
		postCmds.append(preservePreferenceCommand);
	}	
	return o;
}
}
