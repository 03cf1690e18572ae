/*
 * Generates the anonymous listener source for a host key bean. The superclass builds the usual
 * code first. That text is replaced only for an addSelectionListener call that creates a
 * SelectionListener whose single method is widgetSelected taking a SelectionEvent. The replacement
 * body gets the session service and sends the receiver's command through it. Any other event keeps
 * the superclass text unchanged.
 */
package com.ibm.hats.jve;

import org.eclipse.ve.internal.java.codegen.util.AbstractEventSrcGenerator;
import org.eclipse.ve.internal.java.codegen.util.AnonymousEventSrcGenerator;
import org.eclipse.ve.internal.jcm.AbstractEventInvocation;
import org.eclipse.ve.internal.jcm.Listener;

public class HostKeyAnonymousEventSrcGenerator extends AnonymousEventSrcGenerator {
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2008.";
	public static final String CLASSNAME = HostKeyAnonymousEventSrcGenerator.class.getName();

	/**
	 * The add method name
	 */
	private static final String ADD_SELECTION_LISTENER_METHOD_NAME = "addSelectionListener";

	/**
	 * The event method name
	 */
	private static final String WIDGET_SELECTED_METHOD_NAME = "widgetSelected";
	
	/**
	 * The event class name
	 */
	private static final String SELECTION_EVENT_CLASS_NAME = "org.eclipse.swt.events.SelectionEvent";

	/**
	 * The listener class name
	 */
	private static final String SELECTION_LISTENER_CLASS_NAME = "org.eclipse.swt.events.SelectionListener";
	
	/**
	 * Constructor for HostKeyAnonymousEventSrcGenerator.
	 * @param aInvocation
	 * @param aListener
	 * @param aIn
	 */
	public HostKeyAnonymousEventSrcGenerator(AbstractEventInvocation aInvocation, Listener aListener, String aIn) {
		super(aInvocation, aListener, aIn);
	}

	/**
	 * @see org.eclipse.ve.internal.java.codegen.util.AnonymousEventSrcGenerator#generateEvent()
	 */
	public String generateEvent() {
		// The info is read before super.generateEvent(), and when it is null the superclass result
		// is returned as is.
		AbstractEventSrcGenerator.EventInfo infos = getInfo();
		String res = super.generateEvent();
		if (infos != null) {
			// Check that this is an on selected listener
			if (SELECTION_LISTENER_CLASS_NAME.equals(infos.fAllocatedClass) && 
					SELECTION_EVENT_CLASS_NAME.equals(infos.fEventType) &&
					infos.fMethods != null && infos.fMethods.length == 1 &&
					WIDGET_SELECTED_METHOD_NAME.equals(infos.fMethods[0]) &&
					ADD_SELECTION_LISTENER_METHOD_NAME.equals(infos.fSelector)) {
				StringBuffer buffer = new StringBuffer();
				// Each line starts with fIndent and ends with fSeperator, with extra tabs nesting
				// the body. The generated handler skips sendCommand when getSessionService()
				// returns null. fMStubs[0] becomes an empty second method, so fMStubs must hold at
				// least one entry.
				buffer.append(infos.fIndent).append(infos.fReceiver).append(".") //$NON-NLS-1$
						.append(infos.fSelector).append("(new ") //$NON-NLS-1$
						.append(infos.fAllocatedClass).append("() {") //$NON-NLS-1$
						.append(infos.fSeperator).append(infos.fIndent)
						.append("\tpublic void ").append(infos.fMethods[0]) //$NON-NLS-1$
						.append("(").append(infos.fEventType).append(" ").append(infos.fEventArgName) //$NON-NLS-1$ //$NON-NLS-2$
						.append(") {").append(infos.fSeperator).append(infos.fIndent) //$NON-NLS-1$
						.append("\t\tcom.ibm.hats.runtime.services.ISessionService sessionService = getSessionService();").append(infos.fSeperator).append(infos.fIndent) //$NON-NLS-1$
						.append("\t\tif (sessionService != null) {").append(infos.fSeperator).append(infos.fIndent) //$NON-NLS-1$
						.append("\t\t\tsessionService.sendCommand(").append(infos.fReceiver).append(".getCommand());").append(infos.fSeperator).append(infos.fIndent) //$NON-NLS-1$ //$NON-NLS-2$
						.append("\t\t}").append(infos.fSeperator).append(infos.fIndent) //$NON-NLS-1$
						.append("\t}").append(infos.fSeperator).append(infos.fIndent) //$NON-NLS-1$
						.append("\tpublic void ").append(infos.fMStubs[0]) //$NON-NLS-1$
						.append("(").append(infos.fEventType).append(" ").append(infos.fEventArgName).append(") {}") //$NON-NLS-1$ //$NON-NLS-2$
						.append(infos.fSeperator).append(infos.fIndent)
						.append("});") //$NON-NLS-1$
						.append(infos.fSeperator);
				res = buffer.toString();
			}
		}
		return res;
	}
}
