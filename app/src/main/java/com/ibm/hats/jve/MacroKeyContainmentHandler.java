/*
 * Adds macro-specific commands to the drop of a macro key bean. This happens only when a new,
 * still unallocated instance is being created. Before the drop it checks the editing context and
 * queues an AddMacroCommand. After the drop it queues an AddCallbackCommand and then a
 * PreservePreferenceCommand. That same command object is also passed to AddMacroCommand, so both
 * share the preference value it stores.
 */
package com.ibm.hats.jve;

import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.ve.internal.cde.commands.CommandBuilder;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.IContainmentHandler;

public class MacroKeyContainmentHandler extends
		AbstractKeyCompositeContainmentHandler {

	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$
	public static final String CLASSNAME = MacroKeyContainmentHandler.class.getName();

	private static final String NO_MACRO_IS_FOUND = "No macro is found"; //$NON-NLS-1$

	/**
	 * A single instance is created per handler and reused on every drop it contributes to.
	 */
	private PreservePreferenceCommand preservePreferenceCommand = new PreservePreferenceCommand();

	public MacroKeyContainmentHandler(Object model) {
		super(model);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ve.internal.cde.core.IContainmentHandler#contributeToDropRequest(java.lang.Object,
	 *      java.lang.Object, org.eclipse.ve.internal.cde.commands.CommandBuilder,
	 *      org.eclipse.ve.internal.cde.commands.CommandBuilder, boolean, org.eclipse.ve.internal.cde.core.EditDomain)
	 */
	public Object contributeToDropRequest(Object targetFeature, Object value,
			CommandBuilder preCmds, CommandBuilder postCmds,
			boolean creating, EditDomain domain) throws IContainmentHandler.StopRequestException {

			Object context = super.contributeToDropRequest(targetFeature, value, preCmds, postCmds, creating, domain);
			// Moves, and drops of beans that already have an allocation, get only the superclass
			// contribution.
			if (creating) {
				if (value instanceof IJavaObjectInstance){
					IJavaObjectInstance jo = (IJavaObjectInstance)value;

					if (!jo.isSetAllocation()) {
						// This check runs before any command is queued, so if it throws, this
						// handler adds nothing to either builder.
						JveUtils.checkEditingRcpTransformationOrTemplate();
						// Add the macro before the drop; afterwards add the
						// callback and restore the rename preference.
						preCmds.append(new AddMacroCommand(domain, jo, preservePreferenceCommand));
						postCmds.append(new AddCallbackCommand(domain, jo));

						// It is appended after the callback command, so the preference is restored
						// only once the callback has been added.
						postCmds.append(preservePreferenceCommand);
					}
				}
			}
			return context;
		
	}
}
