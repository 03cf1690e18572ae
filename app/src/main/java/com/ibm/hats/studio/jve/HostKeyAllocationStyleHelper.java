package com.ibm.hats.studio.jve;

import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.ve.internal.java.codegen.java.IEventDecoder;
import org.eclipse.ve.internal.java.codegen.model.BeanPart;
import org.eclipse.ve.internal.java.codegen.util.IEventSrcGenerator;
import org.eclipse.ve.internal.jcm.EventInvocation;
import org.eclipse.ve.internal.jcm.Listener;

/**
 * Host key allocation style helper.
 *
 */
public class HostKeyAllocationStyleHelper extends AbstractKeyCompositeAllocationStyleHelper {

	/**
	 * Ctor. for HostKeyAllocationStyleHelper.
	 * 
	 * @param bean
	 * 			Bean.
	 * @param exp
	 * 			Expression.
	 * @param owner
	 * 			Event decoder.
	 */
	public HostKeyAllocationStyleHelper(BeanPart bean, Statement exp, IEventDecoder owner) {
		super(bean, exp, owner);
	}

	/**
	 * See also:
	 * AllocationStyleHelper.createSrcGenerator(java.lang.Object[]) 
	 */
	protected IEventSrcGenerator createSrcGenerator(Object[] args) {
		// args[0] must be the EventInvocation and args[1] the Listener; the bean's simple name
		// becomes the receiver used in the generated code.
		return new HostKeyAnonymousEventSrcGenerator((EventInvocation) args[0], (Listener) args[1],
			fBeanPart.getSimpleName());
	}
}
