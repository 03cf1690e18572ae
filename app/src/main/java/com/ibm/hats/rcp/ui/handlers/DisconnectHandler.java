/*
 * Renders the disconnect page for a DisconnectPresentable inside the template that the presentable
 * names. The presentable's stop-event flag drives two choices: the single button offered (restart
 * the session or continue) and, when the presentable carries no message, whether the built-in
 * message ends with a restart line. The header, built-in message text and button captions all come
 * from resourceBundle keys, and handlePresentation returns the template rather than the composite.
 */
package com.ibm.hats.rcp.ui.handlers;

import com.ibm.hats.rcp.ui.actions.ContinueAction;
import com.ibm.hats.rcp.ui.actions.StartSessionServiceAction;
import com.ibm.hats.rcp.ui.composites.BaseMessageComposite;
import com.ibm.hats.rcp.ui.composites.DisconnectComposite;
import com.ibm.hats.runtime.presentation.DisconnectPresentable;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.util.Ras;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class DisconnectHandler extends AbstractPresentationHandler {
	
	private final static String COPYRIGHT =
		"© Copyright IBM Corp. 2007, 2011.";
	private static final String CLASSNAME =
		DisconnectHandler.class.getName();

	public DisconnectHandler(Composite parentComposite,
			                 ISessionService sessionService) {
		super(parentComposite, sessionService);
	}
	/**
	 * A null presentable yields false, so this handler claims only DisconnectPresentable
	 * instances.
	 */
	public boolean canHandle(com.ibm.hats.runtime.presentation.IPresentable presentable) {
		if (presentable == null) return false;
		boolean retVal = (presentable instanceof DisconnectPresentable);
		return retVal;
	}

	public Object handlePresentation(com.ibm.hats.runtime.presentation.IPresentable presentable) {

		final String methodName = "handlePresentation";
		if ( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, methodName );


		// The cast relies on canHandle having accepted the presentable first, because any other
		// type throws ClassCastException here.
		DisconnectPresentable dp = (DisconnectPresentable)presentable;

		//--- 1) Get the Template
		//
		template = getTemplate(dp.getTemplate());


		//--- 2) Get composite renderer
		//
		BaseMessageComposite dc = (BaseMessageComposite) getCompositeClass(dp.getCompositeClass());
		// When getCompositeClass yields no composite for the presentable's composite class, the
		// built-in DisconnectComposite is created in the template's content container. This is why
		// the template is fetched before this step.
		if (dc == null) {
			dc = new DisconnectComposite(template.getContentContainer(), 
					                     SWT.NONE);
		}

		//--- 3) Render
		//
		dc.setResourceBundle(resourceBundle);
		// Every value the page shows is set on the composite before render() is called below.
		dc.setContextAttributes( getContextAttributes() );
		dc.setHeader(getHeader());
		String message = dp.getMessage();
		// A message supplied by the presentable wins, and the resource-bundle text is built only
		// when it is null.
		if (message != null) {
			dc.setMessage(message);
		}
		else {
			dc.setMessage(getMessage( dp.isStopEventLastAction() ));
		}
		dc.setDetails(dp.getDetails());
		dc.setCurrentEvent(dp.getCurrentEvent());
		// The same stop-event flag chooses the one action the page offers.
		dc.setActions(getActions(dp.isStopEventLastAction()));
		dc.setControlStyleProvider(template);
		dc.render();
		template.applyStyleToComposite(dc);

		if ( Ras.anyTracing )
			Ras.traceExit( CLASSNAME, methodName );

		// Callers receive the template, which now holds the rendered and styled composite.
		return template;	
	}
	
	/**
	 * Always returns a one-element array. True gives a StartSessionServiceAction captioned
	 * RESTART_CAPTION, false gives a ContinueAction captioned CONTINUE_APPLICATION_CAPTION, and
	 * both are bound to this handler's session service.
	 */
	private IAction[] getActions(boolean isStopEventLastAction) 
	{
		Action action;
		if (isStopEventLastAction) {
			action = new StartSessionServiceAction(resourceBundle.getString("RESTART_CAPTION"),
					sessionService);
		} else {
			action = new ContinueAction(resourceBundle.getString("CONTINUE_APPLICATION_CAPTION"),
					sessionService);
		}
		
		IAction actions[] = new IAction[1];
		actions[0] = action;
		return actions;
	}
	
	/**
	 * Gets the Message(s) to be displayed on the Disconnect Page
	 * @param isStopEventLastAction
	 */
	private String getMessage(boolean isStopEventLastAction) {

		// Builds a leading newline, the ONEOF text and a blank line, then the button, timeout,
		// error and logoff reasons, each on its own line indented two spaces, and ends with a
		// newline.
		StringBuffer sb =
			new StringBuffer()
				.append("\n")
				.append(resourceBundle.getString("DISCONNECT_PAGE_ONEOF"))
				.append("\n")
				.append("\n  ")
				.append(resourceBundle.getString("DISCONNECT_PAGE_BUTTON"))
				.append("\n  ")
				.append(resourceBundle.getString("DISCONNECT_PAGE_TIMEOUT"))
				.append("\n  ")
				.append(resourceBundle.getString("DISCONNECT_PAGE_ERROR"))
				.append("\n  ")
				.append(resourceBundle.getString("DISCONNECT_PAGE_LOGOFF"))
				.append("\n");
		String message = sb.toString();

		// Restart option is offered only when the last action was a stop event
		if (isStopEventLastAction) {
			// Because the base text already ends in a newline, the extra "\n" leaves one empty
			// line before the restart text.
			sb = new StringBuffer();
			sb.append(message).append("\n").append(resourceBundle.getString("DISCONNECT_PAGE_RESTART"));
			message = sb.toString();  // Concatenate restart message to existing message.
		}
		return message;
    }
	
	/**
	 * Gets the header of the Disconnect Page
	 */
	private String getHeader() {
		String msg = resourceBundle.getString("DISCONNECT_PAGE_HEADER");
		return msg;
	}
}
