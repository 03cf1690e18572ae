package com.ibm.hats.studio.jve;

import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.ve.internal.java.codegen.java.IEventDecoder;
import org.eclipse.ve.internal.java.codegen.model.BeanPart;
import org.eclipse.ve.internal.java.codegen.util.IEventSrcGenerator;
import org.eclipse.ve.internal.jcm.EventInvocation;
import org.eclipse.ve.internal.jcm.Listener;

/**
 * Macro key allocation style helper.
 *
 */
public class MacroKeyAllocationStyleHelper extends AbstractKeyCompositeAllocationStyleHelper {

	/**
	 * Ctor. for MacroKeyAllocationStyleHelper.
	 * 
	 * @param bean
	 * 			Bean.
	 * @param exp
	 * 			Expression.
	 * @param owner
	 * 			Event decoder.
	 */
	public MacroKeyAllocationStyleHelper(BeanPart bean, Statement exp, IEventDecoder owner) {
		super(bean, exp, owner);
	}

	/**
	 * See also:
	 * AllocationStyleHelper.createSrcGenerator(java.lang.Object[]) 
	 */
	protected IEventSrcGenerator createSrcGenerator(Object[] args) {
		// args[0] must be the EventInvocation and args[1] the Listener; the bean's simple name
		// becomes the receiver in the generated code.
		return new MacroKeyAnonymousEventSrcGenerator((EventInvocation) args[0], (Listener) args[1],
			fBeanPart.getSimpleName());
	}
}
