/*
 * Contributes the commands for dropping a host key into the visual editor. The superclass
 * contributes its drop handling first. For a model-only drop of a Java object with no allocation
 * set, the edited class is then checked, and a failed check throws StopRequestException and stops
 * the drop. Otherwise an AddHostKeyCommand is queued, and after it an AddCallbackCommand followed
 * by the shared PreservePreferenceCommand.
 */
package com.ibm.hats.jve;

import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.ve.internal.cde.commands.CommandBuilder;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.IContainmentHandler;

public class HostKeyContainmentHandler extends AbstractKeyCompositeContainmentHandler {
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2008.";
	public static final String CLASSNAME = HostKeyContainmentHandler.class.getName();

	/**
	 * One instance per handler, handed both to AddHostKeyCommand and to the after-command builder,
	 * so both refer to the same command object.
	 */
	private PreservePreferenceCommand preservePreferenceCommand = new PreservePreferenceCommand(); 
	
	public HostKeyContainmentHandler(Object container) {
		super(container);
	}

	public Object contributeToDropRequest(Object target_container, Object child,
			CommandBuilder commandBuilder, CommandBuilder aftercommandbuilder,
			boolean model_change_only, EditDomain domain) throws IContainmentHandler.StopRequestException {

		Object container =
			super.contributeToDropRequest(
				target_container,
				child,
				commandBuilder,
				aftercommandbuilder,
				model_change_only,
				domain);

		if (model_change_only && (child instanceof IJavaObjectInstance) && 
				!((IJavaObjectInstance) child).isSetAllocation()) {
			// Check that this is an RcpTransformation or RcpTemplate class
			JveUtils.checkEditingRcpTransformationOrTemplate();
			
			IJavaObjectInstance javaObj = (IJavaObjectInstance) child;
			// Create commands
			commandBuilder.append(new AddHostKeyCommand(domain, javaObj, preservePreferenceCommand));
			aftercommandbuilder.append(new AddCallbackCommand(domain, javaObj));
			aftercommandbuilder.append(preservePreferenceCommand);
		}

		return container;
	}
}
