/*
 * Builds the Java source that registers an anonymous listener on a macro key. It first gets the
 * standard text from the superclass. It then replaces that text only when the event info describes
 * exactly one case: an SWT SelectionListener added through addSelectionListener, with
 * widgetSelected as its single handled method. In that case the generated handler asks for a
 * session service and, if one is returned, plays the receiver's macro. Any other listener keeps
 * the superclass text unchanged.
 */
package com.ibm.hats.jve;

import org.eclipse.ve.internal.java.codegen.util.AbstractEventSrcGenerator;
import org.eclipse.ve.internal.java.codegen.util.AnonymousEventSrcGenerator;
import org.eclipse.ve.internal.jcm.AbstractEventInvocation;
import org.eclipse.ve.internal.jcm.Listener;

public class MacroKeyAnonymousEventSrcGenerator extends
		AnonymousEventSrcGenerator {

	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$
	public static final String CLASSNAME = MacroKeyAnonymousEventSrcGenerator.class.getName();

	/**
	 * These four constants are compared against the event info; the replacement text is used only
	 * when all of them match.
	 */
	private static final String ADD_SELECTION_LISTENER_METHOD_NAME = "addSelectionListener";
	private static final String WIDGET_SELECTED_METHOD_NAME = "widgetSelected";
	private static final String SELECTION_EVENT_CLASS_NAME = "org.eclipse.swt.events.SelectionEvent";
	private static final String SELECTION_LISTENER_CLASS_NAME = "org.eclipse.swt.events.SelectionListener";

	public MacroKeyAnonymousEventSrcGenerator(AbstractEventInvocation eventInvocation, Listener listener,
			String receiver) {
		super(eventInvocation, listener, receiver);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ve.internal.java.codegen.util.AnonymousEventSrcGenerator#generateEvent()
	 * 
	 * addSelectionListener(new SelectionListener() {
	 *                  public void widgetSelected(SelectionEvent elvt) {
	 *                          ISessionService sessionService = getSessionService();
	 *                          if (sessionService != null) {
	 *                                  sessionService.playMacro(macrokey.getMacroName());
	 *                          }
	 *                  }
	 *                  public void widgetDefaultSelected(SelectionEvent arg0) {
	 *                  }
	 *  });
	 */	
	public String generateEvent() {
		// The info is read before the superclass builds its text. If the info is null, that
		// superclass text is returned as it is.
		AbstractEventSrcGenerator.EventInfo info = getInfo();

		String result = super.generateEvent();

		if (info != null) {
			// All five tests must pass. For example, a listener that handles both widgetSelected
			// and widgetDefaultSelected has two entries in fMethods, so it keeps the default text.
			if (SELECTION_LISTENER_CLASS_NAME.equals(info.fAllocatedClass)
					&& SELECTION_EVENT_CLASS_NAME.equals(info.fEventType)
					&& info.fMethods != null && info.fMethods.length == 1
					&& WIDGET_SELECTED_METHOD_NAME.equals(info.fMethods[0])
					&& ADD_SELECTION_LISTENER_METHOD_NAME.equals(info.fSelector)) {
				StringBuffer sb = new StringBuffer();
				// Every emitted line starts with fIndent and ends with fSeperator. The receiver
				// expression is used twice: as the object the listener is added to and as the
				// source of getMacroName(). ISessionService is written with its full package name,
				// so the target file needs no import, but getSessionService() must resolve where
				// the code lands. The second method's name comes from fMStubs[0], so that array
				// must have at least one entry, and that method gets an empty body.
				sb.append(info.fIndent).append(info.fReceiver).append(".")
						.append(info.fSelector).append("(new ")
						.append(info.fAllocatedClass).append("() {").append(
								info.fSeperator).append(info.fIndent).append(
								"\tpublic void ").append(info.fMethods[0])
						.append("(").append(info.fEventType).append(" ")
						.append(info.fEventArgName).append(") {").append(
								info.fSeperator).append(info.fIndent).append(
								"\t\tcom.ibm.hats.runtime.services.ISessionService sessionService = getSessionService();")
						.append(info.fSeperator).append(info.fIndent).append(
								"\t\tif (sessionService != null) {").append(
								info.fSeperator).append(info.fIndent).append(
								"\t\t\tsessionService.playMacro(").append(
								info.fReceiver)
						.append(".getMacroName());").append(info.fSeperator)
						.append(info.fIndent).append("\t\t}").append(
								info.fSeperator)
						.append(info.fIndent).append("\t}").append(
								info.fSeperator).append(info.fIndent).append(
								"\tpublic void ").append(info.fMStubs[0])
						.append("(").append(info.fEventType).append(" ")
						.append(info.fEventArgName).append(") {").append("}")
						.append(info.fSeperator).append(info.fIndent).append(
								"});").append(info.fSeperator);

				// The custom handler text replaces the superclass output completely rather than
				// being added to it.
				result = sb.toString();
			}
		}
		return result;
	}
}
