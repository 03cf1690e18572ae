/*
 * Allocation style helper for host key beans whose only specialization is the source generator it
 * supplies, so event code for the bean is written by a HostKeyAnonymousEventSrcGenerator tied to
 * the bean's name.
 */
package com.ibm.hats.jve;

import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.ve.internal.java.codegen.java.IEventDecoder;
import org.eclipse.ve.internal.java.codegen.model.BeanPart;
import org.eclipse.ve.internal.java.codegen.util.IEventSrcGenerator;
import org.eclipse.ve.internal.jcm.EventInvocation;
import org.eclipse.ve.internal.jcm.Listener;

public class HostKeyAllocationStyleHelper extends AbstractKeyCompositeAllocationStyleHelper {
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2008.";
	public static final String CLASSNAME = HostKeyAllocationStyleHelper.class.getName();
	
	/**
	 * Constructor for HostKeyAllocationStyleHelper.
	 * @param abean
	 * @param exp
	 * @param adecoder
	 */
	public HostKeyAllocationStyleHelper(BeanPart abean, Statement exp, IEventDecoder adecoder) {
		super(abean, exp, adecoder);
	}	
	
	/**
	 * Expects args[0] to be an EventInvocation and args[1] a Listener, or the casts throw
	 * ClassCastException; the bean's simple name is passed as the generator's third argument.
	 */
	protected IEventSrcGenerator createSrcGenerator(Object args[]) {
		return new HostKeyAnonymousEventSrcGenerator((EventInvocation) args[0], (Listener) args[1], fBeanPart.getSimpleName());
	}	

}
