package com.ibm.hats.studio.jve;

import org.eclipse.ve.internal.java.codegen.util.AbstractEventSrcGenerator;
import org.eclipse.ve.internal.java.codegen.util.AnonymousEventSrcGenerator;
import org.eclipse.ve.internal.jcm.AbstractEventInvocation;
import org.eclipse.ve.internal.jcm.Listener;

/**
 * Host key anonymous event source generator.
 *
 */
public class HostKeyAnonymousEventSrcGenerator extends AnonymousEventSrcGenerator {

	/**
	 * constants
	 */
	private static final String ADD_SELECTION_LISTENER_METHOD_NAME = "addSelectionListener"; //$NON-NLS-1$
	private static final String WIDGET_SELECTED_METHOD_NAME = "widgetSelected"; //$NON-NLS-1$
	private static final String SELECTION_EVENT_CLASS_NAME = "org.eclipse.swt.events.SelectionEvent"; //$NON-NLS-1$
	private static final String SELECTION_LISTENER_CLASS_NAME = "org.eclipse.swt.events.SelectionListener"; //$NON-NLS-1$
/**
 * HostKeyAnonymousEventSrcGenerator constructor comment.
 * @param ee org.eclipse.ve.internal.jcm.AbstractEventInvocation
 * @param l org.eclipse.ve.internal.jcm.Listener
 * @param rec java.lang.String
 */
public HostKeyAnonymousEventSrcGenerator(AbstractEventInvocation ee, Listener l, String rec) {
	super(ee, l, rec);
}
/**
 * Generate the event.
 * 
 * @see AnonymousEventSrcGenerator.generateEvent()
 */
public String generateEvent() {

	// Retrieve some pre-processed information from the parent
	AbstractEventSrcGenerator.EventInfo info = getInfo();
	
	// Call the parent to generate the source
	String s = super.generateEvent();

	// Is this generator handling the one of the events we want to
	// custom build?
	if (info != null && SELECTION_LISTENER_CLASS_NAME.equals(info.fAllocatedClass)
			&& SELECTION_EVENT_CLASS_NAME.equals(info.fEventType) && info.fMethods != null && info.fMethods.length == 1 && 
			WIDGET_SELECTED_METHOD_NAME.equals(info.fMethods[0]) && ADD_SELECTION_LISTENER_METHOD_NAME.equals(info.fSelector)) {
		
		// Replaces the parent's output only for a SelectionListener with a single widgetSelected
		// method added through addSelectionListener; every other event keeps the parent's source.
		StringBuffer sb = new StringBuffer();
		// The generated widgetSelected sends the receiver's getCommand() through the session
		// service when one is available, and fMStubs[0] is written as an empty stub for the other
		// listener method, so fMStubs needs at least one entry.
		sb.append(info.fIndent).append(info.fReceiver).append(".").append(info.fSelector).append("(new ").append(//$NON-NLS-1$
			info.fAllocatedClass).append("() {").append(//$NON-NLS-1$
			info.fSeperator).append(info.fIndent).append("\tpublic void ").append(//$NON-NLS-1$
			info.fMethods[0]).append("(").append(info.fEventType).append(" ").append(info.fEventArgName).append(") {").append(//$NON-NLS-1$ //$NON-NLS-2$
			info.fSeperator).append(info.fIndent).append(
			"\t\tcom.ibm.hats.runtime.services.ISessionService sessionService = getSessionService();").append(
			info.fSeperator).append(info.fIndent).append("\t\tif (sessionService != null) {").append(//$NON-NLS-1$
			info.fSeperator).append(info.fIndent).append("\t\t\tsessionService.sendCommand(").append(
			info.fReceiver).append(".getCommand());").append(//$NON-NLS-1$
			info.fSeperator).append(info.fIndent).append("\t\t}").append(//$NON-NLS-1$
			info.fSeperator).append(info.fIndent).append("\t}").append(//$NON-NLS-1$
			info.fSeperator).append(info.fIndent).append("\tpublic void ").append(//$NON-NLS-1$
			info.fMStubs[0]).append("(").append(//$NON-NLS-1$
			info.fEventType).append(" ").append(info.fEventArgName).append(") {}").append(//$NON-NLS-1$ //$NON-NLS-2$
			info.fSeperator).append(info.fIndent).append("});").append(//$NON-NLS-1$
			info.fSeperator);
			
		s = sb.toString();
	}

	// When the selection conditions fail, or info is null, the parent's generated source is
	// returned as is.
	return s;
}
}
