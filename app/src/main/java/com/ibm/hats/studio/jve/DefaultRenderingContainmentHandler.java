/*
 * Containment handler for default rendering beans in the visual editor. When a new bean with no
 * allocation is dropped, it checks that an RCP transformation is being edited, queues an
 * AddDefaultRenderingCommand in the pre-commands and the handler's PreservePreferenceCommand in
 * the post-commands, and then passes the drop to the widget handling in the superclass. Remove
 * requests go straight to the superclass.
 */
package com.ibm.hats.studio.jve;

import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.ve.internal.cde.commands.CommandBuilder;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.IContainmentHandler;
import org.eclipse.ve.internal.swt.WidgetContainmentHandler;

/**
 * @see IContainmentHandler
 * @see WidgetContainmentHandler
 */
public class DefaultRenderingContainmentHandler extends WidgetContainmentHandler  {

	public static final String COPYRIGHT =
	  	"\u00a9 Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$


	/**
	 * One preference command per handler, given to each add command and also appended after the
	 * drop, so a single object links the steps before and after the drop.
	 */
	private PreservePreferenceCommand preservePreferenceCommand = null;

	/**
	 * DefaultRenderingContainmentHandler constructor.
	 * @param model
	 */
	public DefaultRenderingContainmentHandler(Object model) {
		super(model);
		preservePreferenceCommand = new PreservePreferenceCommand();
	}


	/**
	 * @see IContainmentHandler#contributeToDropRequest(Object, Object, CommandBuilder, CommandBuilder, boolean, EditDomain)
	 */
	public Object contributeToDropRequest(Object parent, Object child, CommandBuilder preCmds, CommandBuilder postCmds, 
			boolean creation, final EditDomain domain) throws IContainmentHandler.StopRequestException {
		// Only creations of instances without an allocation get the extra commands; other drops go
		// straight to the superclass.
		if (creation  && (child instanceof IJavaObjectInstance && !((IJavaObjectInstance) child).isSetAllocation())) {
			// Check that an RCP transformation is being edited
			JveUtils.checkEditingRcpTransformation();
			IJavaObjectInstance jo = (IJavaObjectInstance) child;
			preCmds.append(new AddDefaultRenderingCommand(domain, jo, preservePreferenceCommand));
			postCmds.append(preservePreferenceCommand);
		}
		return super.contributeToDropRequest(parent, child, preCmds, postCmds, creation, domain);
	}

	
	/**
	 * @see IContainmentHandler#contributeToRemoveRequest(Object, Object, CommandBuilder, CommandBuilder, boolean, EditDomain)
	 */
	public Object contributeToRemoveRequest(
		Object parent,
		Object child,
		CommandBuilder preCmds,
		CommandBuilder postCmds,
		boolean orphan,
		EditDomain domain)
		throws IContainmentHandler.StopRequestException {
		// Adds nothing to removals; the superclass alone decides.
		return super.contributeToRemoveRequest(parent, child, preCmds, postCmds, orphan, domain);
	}

}
